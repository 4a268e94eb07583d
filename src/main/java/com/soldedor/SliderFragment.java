/*
 * Renders one walkthrough page. It takes the page's group id from its arguments and reloads every
 * group from the JSON preference that SliderActivity writes. For each group with that id, it shows
 * the header and footer as HTML, then picks a title, title color and icon by id. The switch covers
 * more ids than the five default groups. An id with no case leaves the title and icon as the
 * layout defines them, and an id matching no group leaves every view untouched.
 */
package com.soldedor;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.Logger;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

import java.util.ArrayList;

public class SliderFragment extends BaseFragment {

	@BindView(R.id.headers)
	JustifiedTextView headers;

	@BindView(R.id.body)
	JustifiedTextView body;

	@BindView(R.id.grouptitle)
	TextView grouptitle;

	@BindView(R.id.icongroup)
	ImageView icongroup;

	private ArrayList<WalkthroughGroup> groups = new ArrayList<>();

	@Override
	public Activity getHostActivity() {
		return getActivity();
	}

	@Override
	public void initialize() {
		headers.setVisibility(View.VISIBLE);
		body.setVisibility(View.VISIBLE);
		// Arguments must be present, because a null bundle fails on the next line.
		Bundle b = getArguments();
		String id = b.getString("id");
		b.getString("title");
		// Parses the same single-space key SliderActivity stored, appending each group to the list
		// and logging it back as JSON.
		for (WalkthroughGroup group : AppController.fromActivity(getHostActivity()).getGson().fromJson(getStringPreference(" "), WalkthroughGroup[].class)) {
			groups.add(group);
			Logger.log("array: " + (AppController.fromActivity(getHostActivity()).getGson().toJson(group)));
		}
		// Every group is checked, so if two groups share the id, each is applied in turn and the
		// last one's text wins.
		for (int i = 0; i < groups.size(); i++) {
			if (groups.get(i).getId().equals(id)) {
				Spanned inspired;
				// A NullPointerException while building or setting the header hides the header
				// view instead of failing the page. The footer below is handled the same way for
				// body.
				try {
					// Above API 23 the flag-taking overload is used in legacy mode. Older versions
					// use the form with no image getter or tag handler.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
						inspired = Html.fromHtml(groups.get(i).getHeader(), Html.FROM_HTML_MODE_LEGACY);
					} else {
						inspired = Html.fromHtml(groups.get(i).getHeader(), null, null);
					}
					headers.setText(inspired);
				} catch (NullPointerException e) {
					headers.setVisibility(View.GONE);
				}
				try {
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
						inspired = Html.fromHtml(groups.get(i).getFooter(), Html.FROM_HTML_MODE_LEGACY);
					} else {
						inspired = Html.fromHtml(groups.get(i).getFooter(), null, null);
					}
					body.setText(inspired);
				} catch (NullPointerException e) {
					body.setVisibility(View.GONE);
				}
				// The id picks the title color, title text and icon. The default ids use labels
				// from LandingLabels, while the last four cases use fixed English titles.
				switch (id) {
					case "HH":
						grouptitle.setTextColor(getResources().getColor(R.color.hh_color));
						grouptitle.setText(LandingLabels.getQuestionHeading(getActivity()));
						// KITKAT_WATCH is API 20. From API 21, the drawable comes from the host
						// activity's theme-aware getDrawable, and older versions go through
						// Resources.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
							icongroup.setImageDrawable(getHostActivity().getDrawable(R.drawable.walkthrough_qna));
						} else {
							icongroup.setImageDrawable(getResources().getDrawable(R.drawable.walkthrough_qna));
						}
						break;
					case "T":
						grouptitle.setTextColor(getResources().getColor(R.color.animated_color));
						grouptitle.setText(LandingLabels.getAnimatedVideoLabel(getActivity()));
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
							icongroup.setImageDrawable(getHostActivity().getDrawable(R.drawable.walkthrough_animated));
						} else {
							icongroup.setImageDrawable(getResources().getDrawable(R.drawable.walkthrough_animated));
						}

						break;
					case "QE":
						grouptitle.setTextColor(getResources().getColor(R.color.qne_color));
						grouptitle.setText(LandingLabels.getQuizLabel(getActivity()));
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
							icongroup.setImageDrawable(getHostActivity().getDrawable(R.drawable.walkthrough_qnaa));
						} else {
							icongroup.setImageDrawable(getResources().getDrawable(R.drawable.walkthrough_qnaa));
						}

						break;
					case "PE":
						grouptitle.setTextColor(getResources().getColor(R.color.pe_color));
						grouptitle.setText(LandingLabels.getPracticeExamsLabel(getActivity()));
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
							icongroup.setImageDrawable(getHostActivity().getDrawable(R.drawable.walkthrough_exam));
						} else {
							icongroup.setImageDrawable(getResources().getDrawable(R.drawable.walkthrough_exam));
						}

						break;
					case "CREATION":
						grouptitle.setTextColor(getResources().getColor(R.color.creation_color));
						grouptitle.setText(LandingLabels.getCreationsLabel(getActivity()));
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
							icongroup.setImageDrawable(getHostActivity().getDrawable(R.drawable.walkthrough_creation));
						} else {
							icongroup.setImageDrawable(getResources().getDrawable(R.drawable.walkthrough_creation));
						}

						break;
					case "LC":
						grouptitle.setTextColor(getResources().getColor(R.color.tutorial_videos_color));
						grouptitle.setText(LandingLabels.getTutorialLabel(getActivity()));
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
							icongroup.setImageDrawable(getHostActivity().getDrawable(R.drawable.walkthrough_online_tut));
						} else {
							icongroup.setImageDrawable(getResources().getDrawable(R.drawable.walkthrough_online_tut));
						}

						break;
					case "CHALLENGE":
						grouptitle.setTextColor(getResources().getColor(R.color.slider_challenge));
						grouptitle.setText("Challenge");
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
							icongroup.setImageDrawable(getHostActivity().getDrawable(R.drawable.challenge));
						} else {
							icongroup.setImageDrawable(getResources().getDrawable(R.drawable.challenge));
						}

						break;
					case "LEADERBOARD":
						grouptitle.setTextColor(getResources().getColor(R.color.slider_leaderboard));
						grouptitle.setText("Leaderboard");
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
							icongroup.setImageDrawable(getHostActivity().getDrawable(R.drawable.slider_leaderboard));
						} else {
							icongroup.setImageDrawable(getResources().getDrawable(R.drawable.slider_leaderboard));
						}

						break;
					case "LEARN":
						grouptitle.setTextColor(getResources().getColor(R.color.slider_shop));
						grouptitle.setText("Learn And Earn");
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
							icongroup.setImageDrawable(getHostActivity().getDrawable(R.drawable.slider_shop));
						} else {
							icongroup.setImageDrawable(getResources().getDrawable(R.drawable.slider_shop));
						}

						break;
					case "PERFORMANCE":
						grouptitle.setTextColor(getResources().getColor(R.color.slider_performance));
						grouptitle.setText("Performance Report");
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
							icongroup.setImageDrawable(getHostActivity().getDrawable(R.drawable.slider_performance));
						} else {
							icongroup.setImageDrawable(getResources().getDrawable(R.drawable.slider_performance));
						}

						break;
				}

			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_slider;
	}
}
