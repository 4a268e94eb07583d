/*
 * Shows the teacher's classes as a paged set of student listings, one page per class, with arrow
 * buttons and a label for each class code. On start it parses any cached class list from
 * preferences so pages appear at once, then requests the list from the server. Both paths go
 * through parseClassList, which caches a success reply, refills the shared static classItems list
 * and, when needed, re-creates the pager and navigation. The adapter reads every per-page value
 * from classItems, so classCount is taken from that list in setupPager before any page is built.
 * Management users can tap an empty class code to submit one, which updates the stored item and
 * the label.
 */
package com.soldedor.teacherapp.studentteacher.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.AttendanceStudent;
import com.soldedor.teacherapp.studentteacher.fragment.student.StudentListing;
import com.soldedor.util.FontHelper;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentFragment extends BaseFragment
{
    @BindView(R.id.title_book)
    TextView page_title;
    @BindView(R.id.right_arrow)
    ImageView right;
    @BindView(R.id.left_arrow)
    ImageView left;
    @BindView(R.id.booking_viewpager)
    ViewPager booking_page;
    @BindView(R.id.book_display)
    LinearLayout book_display;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.classcode)
    TextView classcode;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    Fragment currentFragment = null;
    int lastPageIndex;
    /**
     * Once true, showLoading and showError stop changing the layout, so a failed refresh after a
     * successful parse keeps the shown pages instead of replacing them with an error.
     */
    Boolean hasLoaded = false;

    ClassPagerAdapter pagerAdapter;
    RetrofitRequestHandler request;
    /**
     * The page count the adapter reports. setupPager sets it from classItems.size(), and it stays
     * zero until the first successful parse.
     */
    private int classCount = 0;
    /**
     * Static list shared by every instance of the fragment. initialize replaces it with a fresh
     * empty list, and parseClassList refills it in place.
     */
    public static ArrayList<AttendanceStudent> classItems;

    @Override
    public Activity getHostActivity()
    {
        return getActivity();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_classcode_slide;
    }

    /**
     * The cached raw reply. An empty string means no list is cached, which skips the early parse.
     */
    String savedResponse;

    @Override
    public void initialize()
    {
        classItems = new ArrayList<>();

        classcode.setVisibility(View.VISIBLE);

        savedResponse = getStringPreference(TeacherPrefKeys.teacherClassListKey);

        // With a cached list, pages are built before the network reply arrives. The later fetch
        // then rebuilds only if the server date has changed.
        if (!savedResponse.equals(""))
        {
            parseClassList(savedResponse);
        }

        loadClasses();
    }

    /**
     * Bound to the class code label through the view binding. It opens the dialog only when the
     * management preference is "y" in any letter case and the current page's code is the text
     * "null".
     */
    @OnClick
    public void classcode()
    {
        // pagerAdapter is assigned in setupPager, so this reads the current page only after a
        // class list has been parsed.
        if (getStringPreference(TeacherPrefKeys.isManagementKey).toLowerCase().equals("y")
                && pagerAdapter.getClassCodeAt(booking_page.getCurrentItem())
                .toString().trim().toLowerCase().equals("null"))
        {
            showClassCodeDialog();
        }
    }

    EditText daysInput;

    private void submitClassCode(String number)
    {

        // Read before the request is built, so the call carries the class and section of the page
        // shown when the code was submitted.
        int currentPagerItem = booking_page.getCurrentItem();

        request = new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .showUncancelableProgress()
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).addClassCode(pagerAdapter.getClassIdAt(currentPagerItem),
                        pagerAdapter.getSectionIdAt(currentPagerItem), number))
                .enqueueJsonWithProgress(new ApiCallback3()
                {
                    @Override
                    public void onSuccess(JsonObject jsonObject)
                    {
                        // The fragment may be detached by the time the reply arrives. getActivity
                        // then returns null and the reply is dropped.
                        if (getHostActivity() == null)
                        {
                            return;
                        }
                        // The reply is mapped into a StringCallback: its data holds the new code
                        // and its message is shown as a toast.
                        RetrofitResponseTypes.StringCallback resp3 = AppController.fromActivity(StudentFragment.this.getActivity()).getGson().fromJson(jsonObject.toString(), RetrofitResponseTypes.StringCallback.class);
                        // The page index is read again from the pager when the reply arrives, and
                        // that page's class item receives the returned code.
                        pagerAdapter.setClassCodeAt(booking_page.getCurrentItem(), resp3.getData());

                        updateClassCodeLabel(booking_page.getCurrentItem());

                        Toast.makeText(getActivity(),resp3.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String errorMessageDialog, String errorTextForSnackBar, int errorType)
                    {
                        if (getHostActivity() == null)
                        {
                            return;
                        }
                        Toast.makeText(getActivity(),errorMessageDialog,Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Builds one StudentListing per class, passing its index, class id and section id as
     * arguments. Every per-position lookup goes through classItems.
     */
    private class ClassPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter
    {

        public ClassPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {

            // A new fragment is made on every call, and currentFragment holds only the most recent
            // one.
            currentFragment = new StudentListing();
            Bundle bundle = new Bundle();
            bundle.putInt("title", position);
            bundle.putString("class_id", classItems.get(position).getClassId());
            bundle.putString("section_id", classItems.get(position).getSectionId());

            currentFragment.setArguments(bundle);

            return currentFragment;
        }

        @Override
        public int getCount()
        {
            return classCount;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            // The modulo wraps the position into the list; for example, with 3 classes position 4
            // reads item 1. An empty list makes size() zero, and the modulo then throws
            // ArithmeticException.
            return classItems.get(position % classItems.size())
                    .getClassName();
        }

        public CharSequence getClassCodeAt(int position)
        {
            return classItems.get(position % classItems.size()).getClassCode();
        }

        /**
         * Changes the stored item itself, so later calls to getClassCodeAt and the label see the
         * new code.
         */
        public void setClassCodeAt(int position, String classCode)
        {
            classItems.get(position % classItems.size()).setClassCode(classCode);
        }

        public String getClassIdAt(int position)
        {
            return classItems.get(position % classItems.size()).getClassId();
        }

        public String getSectionIdAt(int position)
        {
            return classItems.get(position % classItems.size()).getSectionId();
        }

    }

    /**
     * Tints both arrows and bolds the title. When there is at least one class, it also applies
     * page 0's arrow state, title and code label before any swipe happens.
     */
    private void setupNavigation()
    {
        right.setColorFilter(ContextCompat.getColor(getHostActivity(), R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN);
        left.setColorFilter(ContextCompat.getColor(getHostActivity(), R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN);

        page_title.setTypeface(FontHelper.getBoldFont(getHostActivity()));

        if (classCount > 0)
        {
            onPageSelected(0);
        }
        right.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Pressing past either end only re-selects the edge page, because ViewPager clamps
                // the requested index to its range.
                int index = booking_page.getCurrentItem() + 1;
                booking_page.setCurrentItem(index);
            }
        });

        left.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                int index = booking_page.getCurrentItem() - 1;
                booking_page.setCurrentItem(index);
            }
        });
    }

    private void onPageSelected(int position)
    {
        // With a single class, lastPageIndex is 0. Position 0 then matches the first branch, which
        // hides the right arrow as well.
        lastPageIndex = classCount - 1;

        // hide the arrow that would lead past the first or last page
        if (position == 0)
        {
            right.setVisibility(position == lastPageIndex ? View.INVISIBLE : View.VISIBLE);
            left.setVisibility(View.INVISIBLE);
        }
        else if (position == lastPageIndex
                || position - lastPageIndex == 0)
        {
            // On the last page of two or more, only the left arrow shows. Pages between the first
            // and last show both arrows.
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.INVISIBLE);
        }
        else
        {
            left.setVisibility(View.VISIBLE);
            right.setVisibility(View.VISIBLE);
        }

        page_title.setText(pagerAdapter.getPageTitle(position));

        updateClassCodeLabel(position);
    }

    public void updateClassCodeLabel(int position)
    {
        // A missing code from the server arrives as the text "null" and is shown as N/A. Any other
        // value is trimmed and shown after the prefix.
        if (pagerAdapter.getClassCodeAt(position).toString().trim()
                .toLowerCase().equals("null"))
        {
            classcode.setText("Class Code:N/A");
        }
        else
        {
            classcode.setText("Class Code:"
                    + pagerAdapter.getClassCodeAt(position).toString()
                    .trim());
        }
    }

    /**
     * Shows a title-less dialog with one text field. daysInput keeps that field so the click
     * handler can read it.
     */
    public void showClassCodeDialog()
    {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_classcode);

        daysInput = (EditText) dialog.findViewById(R.id.days);

        Button dialogButton = (Button) dialog
                .findViewById(R.id.dialogButtonOK);
        // submit the entered code and close the dialog; empty input only shows a toast
        dialogButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Only non-empty input is sent, and text made only of spaces still counts as
                // non-empty.
                if (daysInput.getText().toString().length() > 0)
                {
                    submitClassCode(daysInput.getText().toString());
                    dialog.dismiss();
                }
                else
                {
                    Toast.makeText(getActivity(),"Invalid Days.",Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialog.show();
    }

    /**
     * The spinner appears only before the first successful parse. With a cached list already
     * shown, the fetch runs without hiding the pages.
     */
    private void loadClasses()
    {
        showLoading();
        fetchClassList();
    }

    private void fetchClassList()
    {

        request = new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getClassListForTeacher())
                .enqueueJsonWithProgress(new ApiCallback3()
                {
                    @Override
                    public void onSuccess(JsonObject jsonObject)
                    {
                        if (getHostActivity()==null)
                        {
                            return;
                        }
                        parseClassList(jsonObject.toString());
                    }

                    @Override
                    public void onError(String errorMessageDialog, String errorTextForSnackBar, int errorType)
                    {
                        if (getHostActivity()==null)
                        {
                            return;
                        }
                        showContent();

                        // Error types 0 and 500 show the reload text, and other types show the
                        // server's message. Either one takes effect only while hasLoaded is false.
                        if (errorType == 0 || errorType == 500)
                        {
                            showError(StudentFragment.this.getString(R.string.tap_to_reload));
                        }
                        else
                        {
                            showError(errorMessageDialog);
                        }
                    }
                });

    }

    /**
     * Cancels only the request stored last. submitClassCode and fetchClassList write the same
     * field, so a code submission replaces the reference to the list fetch.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (request != null)
        {
            request.cancel();
        }
    }

    /**
     * Accepts either the cached text or a fresh reply. A "type" other than success shows the
     * server message, and a missing key or malformed text throws JSONException, which shows the
     * reload text.
     */
    private void parseClassList(String jsonResponse)
    {



        try
        {
            ArrayList<AttendanceStudent> classObjects = new ArrayList<>();
            JSONObject jresObj = new JSONObject(jsonResponse);
            if (jresObj.getString("type").toLowerCase().equals("success"))
            {
                JSONArray jarr = jresObj.getJSONArray("response");

                // The raw response is cached only once it is a success reply with a class list.
                PrefsHelper.putString(getActivity(), TeacherPrefKeys.teacherClassListKey, jsonResponse);

                showContent();
                hasLoaded = true;

                // rebuild the pager only when the server date changed or nothing is shown yet
                if (!PrefsHelper.getString(getActivity(),TeacherPrefKeys.classUpdateDateKey, "").equals(jresObj.getString("date")) || classItems.isEmpty())
                {
                    for (int i = 0; i < jarr.length(); i++)
                    {
                        JSONObject classObject = jarr.getJSONObject(i);
                        // Builds the title as "name (section) ". When the section is the text
                        // "null", the next block falls back to the bare class name.
                        String classname = classObject.getString("classname")
                                + " (" + classObject.getString("section")
                                + ") ";
                        if (classObject.getString("section").equals(
                                null)
                                || classObject.getString("section")
                                .toLowerCase().equals("null"))
                        {
                            classname = classObject.getString("classname");
                        }
                        AttendanceStudent classobj = new AttendanceStudent(
                                classObject.getString("classid"),
                                classname, classObject
                                .getString("sectionid"),
                                classObject.getString("section"));
                        // A missing classcode key is ignored, and the class is still added without
                        // a code from this reply.
                        try
                        {
                            classobj.setClassCode(classObject.getString("classcode"));
                        }
                        catch (Exception e)
                        {

                        }

                        classObjects.add(classobj);

                    }
                   // Clears and refills the shared list in place, so any holder of the static
                   // reference sees the new classes.
                   classItems.removeAll(classItems);
                   classItems.addAll(classObjects);
                   showContent();
                   // setupPager must run before setupNavigation, because navigation reads
                   // pagerAdapter through onPageSelected.
                   setupPager();
                   setupNavigation();

                    // The date is stored only after a rebuild. For example, a later reply carrying
                    // the same date while classItems is non-empty skips the rebuild and leaves the
                    // pages untouched.
                    PrefsHelper.putString(getActivity(),
                         TeacherPrefKeys.classUpdateDateKey,jresObj.getString("date"));
                }



            }
            else
            {
                showError(jresObj.getString("message"));
            }
        }
        catch (JSONException e)
        {
            // Malformed JSON or a missing key lands here, and the reload text shows only while
            // hasLoaded is false.
            e.printStackTrace();
            showError(getString(R.string.tap_to_reload));
        }
    }

    /**
     * Creates a new adapter on each call, which replaces the old pages. An offscreen limit of 2
     * keeps up to two pages on each side of the current one alive.
     */
    private void setupPager()
    {

        classCount = classItems.size();

        pagerAdapter = new ClassPagerAdapter(getChildFragmentManager());

        booking_page.setOffscreenPageLimit(2);
        booking_page.setAdapter(pagerAdapter);
        booking_page.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {

            @Override
            public void onPageSelected(int i)
            {
                StudentFragment.this.onPageSelected(i);
            }


        });

    }

    void showLoading()
    {
        if (!hasLoaded)
        {
            book_display.setVisibility(View.GONE);
            error_msg.setVisibility(View.GONE);
            loading_spinner.setVisibility(View.VISIBLE);
        }
    }

    void showContent()
    {
        // Unlike showLoading and showError, this has no hasLoaded check, so it always reveals the
        // pages area.
        book_display.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
        loading_spinner.setVisibility(View.GONE);
    }

    void showError(String message)
    {
        if (!hasLoaded)
        {
            book_display.setVisibility(View.GONE);
            error_msg.setText(message);
            error_msg.setVisibility(View.VISIBLE);
            loading_spinner.setVisibility(View.GONE);
        }
    }
}
