/*
 * Maps an Android layout resource id and its inflated root view to the data binding object that
 * wraps that view. A static table turns each R.layout id into an internal number from 1 to 85.
 * getDataBinder looks that number up, requires the root view to carry a tag, and hands off to one
 * of two switch methods split at 50. Each case constructs its binding only when the view's tag
 * equals the exact string expected for that layout, and throws IllegalArgumentException otherwise.
 * Layouts absent from the table yield null, and collectDependencies names one more mapper from the
 * data binding base adapters library.
 */
package com.soldedor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.binding.ChapterBinding;
import com.soldedor.binding.ChallengeListBinding;
import com.soldedor.binding.ActivityAddYoutubeLinkBinding;
import com.soldedor.binding.ActivityAnimatedVideoListBinding;
import com.soldedor.binding.ChoiceItemBinding;
import com.soldedor.binding.ChallengeHistoryItemBindingImpl;
import com.soldedor.binding.ChallengeRequestItemBindingImpl;
import com.soldedor.binding.ChallengeStatusItemBindingImpl;
import com.soldedor.binding.CategoryItemBinding;
import com.soldedor.binding.CoinsBindingImpl;
import com.soldedor.binding.DropdownBinding;
import com.soldedor.binding.ErrorListBindingImpl;
import com.soldedor.binding.ErrorReloadBindingImpl;
import com.soldedor.binding.ExamQuestionBinding;
import com.soldedor.binding.FishGameBinding;
import com.soldedor.binding.FragmentCoinBinding;
import com.soldedor.binding.FragmentCustomizeLessonBinding2;
import com.soldedor.binding.FragmentLevelBinding;
import com.soldedor.binding.FragmentMockupExamBinding2;
import com.soldedor.binding.FragmentMyClassQNEBinding;
import com.soldedor.binding.FragmentMyDistrictOlympiadBinding2;
import com.soldedor.binding.FragmentMyImageBinding2;
import com.soldedor.binding.FragmentMyPresentationBinding2;
import com.soldedor.binding.FragmentMySchoolOlympiadBinding2;
import com.soldedor.binding.FragmentMyVideoBinding2;
import com.soldedor.binding.FragmentOfflineMtfBinding2;
import com.soldedor.binding.FragmentPointBinding;
import com.soldedor.binding.FragmentPracticeBinding2;
import com.soldedor.binding.FragmentPracticeExamBinding2;
import com.soldedor.binding.FragmentQeBinding2;
import com.soldedor.binding.FragmentReferencesBinding2;
import com.soldedor.binding.GuideMapBindingImpl;
import com.soldedor.binding.ImageSliderBindingImpl;
import com.soldedor.binding.ItemChallengeWaitingBinding;
import com.soldedor.binding.ItemCoinBinding;
import com.soldedor.binding.ItemCustomizedLessonBinding;
import com.soldedor.binding.ItemLeaderboardBinding;
import com.soldedor.binding.ItemLevelBinding;
import com.soldedor.binding.ItemMcqNewBinding;
import com.soldedor.binding.ItemMtfBinding2;
import com.soldedor.binding.ItemOlympiadLeaderboardBinding2;
import com.soldedor.binding.ItemOlympiadOngoingBinding;
import com.soldedor.binding.ItemOlympiadOutdatedBinding;
import com.soldedor.binding.LeaderboardBinding;
import com.soldedor.binding.MatchTheFollowBindingImpl;
import com.soldedor.binding.MediaTabBinding;
import com.soldedor.binding.MessageCardBinding;
import com.soldedor.binding.MessageDialogBinding;
import com.soldedor.binding.AnimatedQuestionBindingImpl;
import com.soldedor.binding.AnswerResultBinding;
import com.soldedor.binding.OlympiadListBinding;
import com.soldedor.binding.OptionItemBinding;
import com.soldedor.binding.OptionsBinding2;
import com.soldedor.binding.PlayerMatchBinding;
import com.soldedor.binding.ProductItemBinding;
import com.soldedor.binding.ProfileItemBindingImpl;
import com.soldedor.binding.ProgressCardBindingImpl;
import com.soldedor.binding.ProgressItemBindingImpl;
import com.soldedor.binding.QuestionAnswerBindingImpl;
import com.soldedor.binding.QuestionBinding;
import com.soldedor.binding.QuestionBindingImpl;
import com.soldedor.binding.QuizBinding;
import com.soldedor.binding.QuizBinding2;
import com.soldedor.binding.RankPlayerItemBinding;
import com.soldedor.binding.RankTabsBinding;
import com.soldedor.binding.RecyclerBinding;
import com.soldedor.binding.RecyclerToolbarBinding;
import com.soldedor.binding.ScreenTitleBindingImpl;
import com.soldedor.binding.ShopFragmentBinding;
import com.soldedor.binding.SimpleLayoutBinding;
import com.soldedor.binding.TabsBinding;
import com.soldedor.binding.TabsBinding2;
import com.soldedor.binding.TitleReloadBindingImpl;
import com.soldedor.binding.ToolbarWithMoreBinding2;
import com.soldedor.binding.VideoCountBindingImpl;
import com.soldedor.binding.VideoPathBindingImpl;
import com.soldedor.binding.VolumeBindingImpl;
import com.soldedor.binding.WebContentBinding;
import com.soldedor.binding.WebQuizBindingImpl;
import com.soldedor.binding.WebViewAnswerBinding;
import com.soldedor.binding.WebViewBindingImpl;
import com.soldedor.binding.YoutubeLinkBindingImpl;
import com.soldedor.binding.ListSearchBindingImpl;
import com.soldedor.midasecademy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: every lookup goes through the static table below, so one instance or
 * many behave the same and calls need no order beyond class initialisation having run.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 85 with no gaps, one per layout, in the same order as the table
   * puts below. None is 0, because 0 is what SparseIntArray.get returns for a key it does not
   * hold, and getDataBinder treats 0 as "not ours". Renumbering a constant can move its layout
   * from one switch method to the other, because the group is computed from the number.
   */
  private static final int LAYOUT_ACTIVITYADDSLIDEIMAGE = 1;

  private static final int LAYOUT_ACTIVITYADDYOUTUBELINK = 2;

  private static final int LAYOUT_ACTIVITYANIMATEDVIDEOLIST = 3;

  private static final int LAYOUT_ACTIVITYANSWERSHEET = 4;

  private static final int LAYOUT_ACTIVITYCHALLANGE = 5;

  private static final int LAYOUT_ACTIVITYCHALLENGEINFO = 6;

  private static final int LAYOUT_ACTIVITYCHALLENGELIST = 7;

  private static final int LAYOUT_ACTIVITYCHALLENGERESULT = 8;

  /**
   * Ids 1 to 50 are dispatched to createBindingFirstGroup, since (id - 1) / 50 is 0 for them; for
   * example (9 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYCHALLENGESTART = 9;

  private static final int LAYOUT_ACTIVITYCHOOSEOPONENT = 10;

  private static final int LAYOUT_ACTIVITYDRAGDROPFITB = 11;

  private static final int LAYOUT_ACTIVITYGROUPFOLLOWING = 12;

  private static final int LAYOUT_ACTIVITYGUIDEDCONTENT = 13;

  private static final int LAYOUT_ACTIVITYGUIDER = 14;

  private static final int LAYOUT_ACTIVITYIMAGESLIDER = 15;

  private static final int LAYOUT_ACTIVITYLESSONPERFORMANCE = 16;

  private static final int LAYOUT_ACTIVITYMATCHTHEFOLLOWING = 17;

  private static final int LAYOUT_ACTIVITYMOCKUPANSWER = 18;

  private static final int LAYOUT_ACTIVITYMOCKUPQUESTION = 19;

  private static final int LAYOUT_ACTIVITYOFFLINEMCQNEW = 20;

  private static final int LAYOUT_ACTIVITYOFFLINEMTF = 21;

  private static final int LAYOUT_ACTIVITYOFFLINETRUEFALSENEW = 22;

  private static final int LAYOUT_ACTIVITYOLYMPAIDLIST = 23;

  private static final int LAYOUT_ACTIVITYOLYMPIADFINISH = 24;

  private static final int LAYOUT_ACTIVITYOLYMPIADLEADERBOARD = 25;

  private static final int LAYOUT_ACTIVITYOLYMPIADSTART = 26;

  private static final int LAYOUT_ACTIVITYPRACTICEEXAMWEB = 27;

  private static final int LAYOUT_ACTIVITYPRACTICEFINISHED = 28;

  private static final int LAYOUT_ACTIVITYRANK = 29;

  private static final int LAYOUT_ACTIVITYSELECTSUB = 30;

  private static final int LAYOUT_ACTIVITYSHOPCATEGORY = 31;

  private static final int LAYOUT_ACTIVITYTEST = 32;

  private static final int LAYOUT_ACTIVITYWORKSHEETOPTION = 33;

  private static final int LAYOUT_BOTTOMNAVREFERENCEVIDEOS = 34;

  private static final int LAYOUT_DIALOGCONGRATULATION = 35;

  private static final int LAYOUT_DIALOGCUSTOMLESSONADDCUSTOMVIDEO = 36;

  private static final int LAYOUT_DIALOGCUSTOMLESSONADDIMAGESLIDE = 37;

  private static final int LAYOUT_DIALOGCUSTOMLESSONADDYOUTUBELINK = 38;

  /**
   * A dialog layout sits in the same numbering as activities and fragments; the table does not
   * distinguish how a layout is shown, only which binding class wraps it.
   */
  private static final int LAYOUT_DIALOGQUIZVOLUME = 39;

  private static final int LAYOUT_FRAGMENTALLFRIEND = 40;

  private static final int LAYOUT_FRAGMENTALLOLYMPIAD = 41;

  private static final int LAYOUT_FRAGMENTCHALLENGELOADING = 42;

  private static final int LAYOUT_FRAGMENTCHALLENGEMCQ = 43;

  private static final int LAYOUT_FRAGMENTCHALLENGETF = 44;

  private static final int LAYOUT_FRAGMENTCOIN = 45;

  private static final int LAYOUT_FRAGMENTCUSTOMIZELESSON = 46;

  private static final int LAYOUT_FRAGMENTLEVEL = 47;

  private static final int LAYOUT_FRAGMENTMOCKUPEXAM = 48;

  private static final int LAYOUT_FRAGMENTMYAREAFRIEND = 49;

  /**
   * Highest id in the first group: (50 - 1) / 50 = 49 / 50 = 0 under integer division, so this
   * layout still goes to createBindingFirstGroup.
   */
  private static final int LAYOUT_FRAGMENTMYCLASSQNE = 50;

  /**
   * Lowest id in the second group: (51 - 1) / 50 = 1, so this id and every later one go to
   * createBindingSecondGroup. A constant inserted before this point without moving this case would
   * land in the wrong switch.
   */
  private static final int LAYOUT_FRAGMENTMYDISTRICTOLYMPIAD = 51;

  private static final int LAYOUT_FRAGMENTMYIMAGE = 52;

  private static final int LAYOUT_FRAGMENTMYPRESENTATION = 53;

  private static final int LAYOUT_FRAGMENTMYSCHOOLFRIEND = 54;

  private static final int LAYOUT_FRAGMENTMYSCHOOLOLYMPIAD = 55;

  private static final int LAYOUT_FRAGMENTMYVIDEO = 56;

  private static final int LAYOUT_FRAGMENTOFFLINEMTF = 57;

  private static final int LAYOUT_FRAGMENTPOINT = 58;

  private static final int LAYOUT_FRAGMENTPRACTICE = 59;

  private static final int LAYOUT_FRAGMENTPRACTICEEXAM = 60;

  private static final int LAYOUT_FRAGMENTQE = 61;

  private static final int LAYOUT_FRAGMENTREFERENCES = 62;

  private static final int LAYOUT_FRAGMENTSHOPCATEGORY = 63;

  private static final int LAYOUT_FRAGMENTSHOPITEM = 64;

  private static final int LAYOUT_FRAGMENTYOUTUBELINK = 65;

  private static final int LAYOUT_ITEMCHALLENGEDECLINE = 66;

  private static final int LAYOUT_ITEMCHALLENGEOPPONENT = 67;

  private static final int LAYOUT_ITEMCHALLENGEREQUEST = 68;

  private static final int LAYOUT_ITEMCHALLENGERESULT = 69;

  private static final int LAYOUT_ITEMCHALLENGEWAITING = 70;

  private static final int LAYOUT_ITEMCOIN = 71;

  private static final int LAYOUT_ITEMCUSTOMIZEDLESSON = 72;

  private static final int LAYOUT_ITEMLEADERBOARD = 73;

  private static final int LAYOUT_ITEMLEVEL = 74;

  private static final int LAYOUT_ITEMMCQNEW = 75;

  private static final int LAYOUT_ITEMMTF = 76;

  private static final int LAYOUT_ITEMOLYMPIADLEADERBOARD = 77;

  private static final int LAYOUT_ITEMOLYMPIADONGOING = 78;

  private static final int LAYOUT_ITEMOLYMPIADOUTDATED = 79;

  private static final int LAYOUT_ITEMRANK = 80;

  private static final int LAYOUT_ITEMSHOP = 81;

  private static final int LAYOUT_ITEMSHOPCATEGORY = 82;

  private static final int LAYOUT_RAWMCQNEW = 83;

  private static final int LAYOUT_ROWMCQ = 84;

  /**
   * Highest id in use. (85 - 1) / 50 = 1, still the second group. An id of 101 or more would give
   * group 2, for which getDataBinder has no case, so such a layout would silently get null.
   */
  private static final int LAYOUT_TOOLBARWITHMORE = 85;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. SparseIntArray stores
   * both as primitive ints with no boxing; the initial capacity 85 matches the number of puts in
   * the static block, and the array grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(85);

  static {
    // The static block runs once, when the class is initialised, so the table is full before any
    // getDataBinder call can read it. Each put pairs one resource id with one internal id; putting
    // the same resource id twice would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_slide_image, LAYOUT_ACTIVITYADDSLIDEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_youtube_link, LAYOUT_ACTIVITYADDYOUTUBELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_animated_video_list, LAYOUT_ACTIVITYANIMATEDVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_answer_sheet, LAYOUT_ACTIVITYANSWERSHEET);
    // Resource and constant names here are used exactly as declared; the key must be the same
    // R.layout field the inflater passes as layoutId, or the lookup returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challange, LAYOUT_ACTIVITYCHALLANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenge_info, LAYOUT_ACTIVITYCHALLENGEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenge_list, LAYOUT_ACTIVITYCHALLENGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenge_result, LAYOUT_ACTIVITYCHALLENGERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_challenge_start, LAYOUT_ACTIVITYCHALLENGESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_oponent, LAYOUT_ACTIVITYCHOOSEOPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drag_drop_fitb, LAYOUT_ACTIVITYDRAGDROPFITB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_following, LAYOUT_ACTIVITYGROUPFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guided_content, LAYOUT_ACTIVITYGUIDEDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guider, LAYOUT_ACTIVITYGUIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_slider, LAYOUT_ACTIVITYIMAGESLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lesson_performance, LAYOUT_ACTIVITYLESSONPERFORMANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_match_the_following, LAYOUT_ACTIVITYMATCHTHEFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mockup_answer, LAYOUT_ACTIVITYMOCKUPANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mockup_question, LAYOUT_ACTIVITYMOCKUPQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_mcq_new, LAYOUT_ACTIVITYOFFLINEMCQNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_mtf, LAYOUT_ACTIVITYOFFLINEMTF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_true_false_new, LAYOUT_ACTIVITYOFFLINETRUEFALSENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_olympaid_list, LAYOUT_ACTIVITYOLYMPAIDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_olympiad_finish, LAYOUT_ACTIVITYOLYMPIADFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_olympiad_leaderboard, LAYOUT_ACTIVITYOLYMPIADLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_olympiad_start, LAYOUT_ACTIVITYOLYMPIADSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practice_exam_web, LAYOUT_ACTIVITYPRACTICEEXAMWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_practice_finished, LAYOUT_ACTIVITYPRACTICEFINISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rank, LAYOUT_ACTIVITYRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_sub, LAYOUT_ACTIVITYSELECTSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_category, LAYOUT_ACTIVITYSHOPCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_sheet_option, LAYOUT_ACTIVITYWORKSHEETOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_nav_reference_videos, LAYOUT_BOTTOMNAVREFERENCEVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_congratulation, LAYOUT_DIALOGCONGRATULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_customlesson_add_custom_video, LAYOUT_DIALOGCUSTOMLESSONADDCUSTOMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_customlesson_add_image_slide, LAYOUT_DIALOGCUSTOMLESSONADDIMAGESLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_customlesson_add_youtube_link, LAYOUT_DIALOGCUSTOMLESSONADDYOUTUBELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_quiz_volume, LAYOUT_DIALOGQUIZVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_friend, LAYOUT_FRAGMENTALLFRIEND);
    // This layout, fragment_my_area_friend and fragment_my_school_friend get three different
    // internal ids (41, 49 and 54) yet all end up constructing the same binding class in the
    // switches below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_olympiad, LAYOUT_FRAGMENTALLOLYMPIAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenge_loading, LAYOUT_FRAGMENTCHALLENGELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenge_mcq, LAYOUT_FRAGMENTCHALLENGEMCQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_challenge_tf, LAYOUT_FRAGMENTCHALLENGETF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coin, LAYOUT_FRAGMENTCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customize_lesson, LAYOUT_FRAGMENTCUSTOMIZELESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_level, LAYOUT_FRAGMENTLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mockup_exam, LAYOUT_FRAGMENTMOCKUPEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_area_friend, LAYOUT_FRAGMENTMYAREAFRIEND);
    // Mapped to 50, the boundary id: this entry and everything above it is handled by the first
    // switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_class_q_n_e, LAYOUT_FRAGMENTMYCLASSQNE);
    // Mapped to 51, so its case lives in createBindingSecondGroup, not the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_district_olympiad, LAYOUT_FRAGMENTMYDISTRICTOLYMPIAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_image, LAYOUT_FRAGMENTMYIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_presentation, LAYOUT_FRAGMENTMYPRESENTATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_school_friend, LAYOUT_FRAGMENTMYSCHOOLFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_school_olympiad, LAYOUT_FRAGMENTMYSCHOOLOLYMPIAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_video, LAYOUT_FRAGMENTMYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_mtf, LAYOUT_FRAGMENTOFFLINEMTF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_point, LAYOUT_FRAGMENTPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_practice, LAYOUT_FRAGMENTPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_practice_exam, LAYOUT_FRAGMENTPRACTICEEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qe, LAYOUT_FRAGMENTQE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_references, LAYOUT_FRAGMENTREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_category, LAYOUT_FRAGMENTSHOPCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_item, LAYOUT_FRAGMENTSHOPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_youtube_link, LAYOUT_FRAGMENTYOUTUBELINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_decline, LAYOUT_ITEMCHALLENGEDECLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_opponent, LAYOUT_ITEMCHALLENGEOPPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_request, LAYOUT_ITEMCHALLENGEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_result, LAYOUT_ITEMCHALLENGERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_challenge_waiting, LAYOUT_ITEMCHALLENGEWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin, LAYOUT_ITEMCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customized_lesson, LAYOUT_ITEMCUSTOMIZEDLESSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leaderboard, LAYOUT_ITEMLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_level, LAYOUT_ITEMLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mcq_new, LAYOUT_ITEMMCQNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mtf, LAYOUT_ITEMMTF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_olympiad_leaderboard, LAYOUT_ITEMOLYMPIADLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_olympiad_ongoing, LAYOUT_ITEMOLYMPIADONGOING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_olympiad_outdated, LAYOUT_ITEMOLYMPIADOUTDATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rank, LAYOUT_ITEMRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop, LAYOUT_ITEMSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_category, LAYOUT_ITEMSHOPCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.raw_mcq_new, LAYOUT_RAWMCQNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_mcq, LAYOUT_ROWMCQ);
    // Last of the 85 puts; every constant from 1 to 85 appears exactly once as a value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_with_more, LAYOUT_TOOLBARWITHMORE);
  }

  /**
   * Builds the binding for internal ids 1 to 50. For a matching case it either returns a new
   * binding built from the given component and view, or throws if the tag differs. The tag arrives
   * already checked as non-null by getDataBinder. An id with no case here falls out of the switch
   * and returns null.
   */
  private final ViewDataBinding createBindingFirstGroup(DataBindingComponent component,
      View view, final int internalId, final Object tag) {
    // The switch is on the internal id, never on the raw R.layout id, so callers must translate
    // through INTERNAL_LAYOUT_ID_LOOKUP first.
    switch(internalId) {
      // Worked path: R.layout.activity_add_slide_image is looked up to 1, (1 - 1) / 50 = 0 selects
      // this method, and this case runs. The class constructed is fixed per case and need not
      // resemble the layout name; here it is RecyclerToolbarBinding.
      case  LAYOUT_ACTIVITYADDSLIDEIMAGE: {
        // Calling equals on the literal rather than on tag works for any Object tag: a tag that is
        // not a String, or is a different string, never matches and falls through to the throw.
        if ("layout/activity_add_slide_image_0".equals(tag)) {
          return new RecyclerToolbarBinding(component, view);
        }
        // The message concatenates the received tag, which calls its toString, so the actual tag
        // is visible when a view was inflated from a layout variant this case does not know.
        throw new IllegalArgumentException("The tag for activity_add_slide_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDYOUTUBELINK: {
        if ("layout/activity_add_youtube_link_0".equals(tag)) {
          return new ActivityAddYoutubeLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_youtube_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYANIMATEDVIDEOLIST: {
        if ("layout/activity_animated_video_list_0".equals(tag)) {
          return new ActivityAnimatedVideoListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_animated_video_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYANSWERSHEET: {
        if ("layout/activity_answer_sheet_0".equals(tag)) {
          return new WebContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_answer_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHALLANGE: {
        if ("layout/activity_challange_0".equals(tag)) {
          // The binding class constructed here is picked by this case alone; changing which class
          // a layout uses means editing this return, and the imports must still contain that
          // class.
          return new PlayerMatchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_challange is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHALLENGEINFO: {
        if ("layout/activity_challenge_info_0".equals(tag)) {
          // TabsBinding is used here and TabsBinding2 for activity_choose_oponent below; they are
          // separate imported classes, so swapping one for the other changes which view fields are
          // available.
          return new TabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_challenge_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHALLENGELIST: {
        if ("layout/activity_challenge_list_0".equals(tag)) {
          return new ChallengeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_challenge_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHALLENGERESULT: {
        if ("layout/activity_challenge_result_0".equals(tag)) {
          return new SimpleLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_challenge_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHALLENGESTART: {
        if ("layout/activity_challenge_start_0".equals(tag)) {
          // QuizBinding2 for this layout, while activity_test uses QuizBinding; the two names
          // differ only by the suffix and must not be confused when editing either case.
          return new QuizBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_challenge_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEOPONENT: {
        if ("layout/activity_choose_oponent_0".equals(tag)) {
          return new TabsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_oponent is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRAGDROPFITB: {
        if ("layout/activity_drag_drop_fitb_0".equals(tag)) {
          return new OptionsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drag_drop_fitb is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPFOLLOWING: {
        if ("layout/activity_group_following_0".equals(tag)) {
          return new DropdownBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_following is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDEDCONTENT: {
        if ("layout/activity_guided_content_0".equals(tag)) {
          return new ChapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guided_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDER: {
        if ("layout/activity_guider_0".equals(tag)) {
          return new GuideMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guider is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGESLIDER: {
        if ("layout/activity_image_slider_0".equals(tag)) {
          return new ImageSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_slider is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLESSONPERFORMANCE: {
        if ("layout/activity_lesson_performance_0".equals(tag)) {
          // A layout named for lesson performance constructs ProgressItemBindingImpl; the pairing
          // is set only by this line.
          return new ProgressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lesson_performance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATCHTHEFOLLOWING: {
        if ("layout/activity_match_the_following_0".equals(tag)) {
          return new MatchTheFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_match_the_following is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOCKUPANSWER: {
        if ("layout/activity_mockup_answer_0".equals(tag)) {
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mockup_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOCKUPQUESTION: {
        if ("layout/activity_mockup_question_0".equals(tag)) {
          return new WebQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mockup_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINEMCQNEW: {
        if ("layout/activity_offline_mcq_new_0".equals(tag)) {
          return new AnimatedQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_mcq_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINEMTF: {
        if ("layout/activity_offline_mtf_0".equals(tag)) {
          // The activity_offline_mtf layout uses ScreenTitleBindingImpl here, while
          // fragment_offline_mtf in the second group uses FragmentOfflineMtfBinding2, so the two
          // layouts are wrapped by different classes.
          return new ScreenTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_mtf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINETRUEFALSENEW: {
        if ("layout/activity_offline_true_false_new_0".equals(tag)) {
          return new FishGameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_true_false_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOLYMPAIDLIST: {
        if ("layout/activity_olympaid_list_0".equals(tag)) {
          return new OlympiadListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_olympaid_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOLYMPIADFINISH: {
        if ("layout/activity_olympiad_finish_0".equals(tag)) {
          return new MessageDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_olympiad_finish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOLYMPIADLEADERBOARD: {
        if ("layout/activity_olympiad_leaderboard_0".equals(tag)) {
          return new RankTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_olympiad_leaderboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOLYMPIADSTART: {
        if ("layout/activity_olympiad_start_0".equals(tag)) {
          return new ExamQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_olympiad_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRACTICEEXAMWEB: {
        if ("layout/activity_practice_exam_web_0".equals(tag)) {
          return new WebViewAnswerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_practice_exam_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRACTICEFINISHED: {
        if ("layout/activity_practice_finished_0".equals(tag)) {
          return new AnswerResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_practice_finished is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRANK: {
        if ("layout/activity_rank_0".equals(tag)) {
          return new LeaderboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTSUB: {
        if ("layout/activity_select_sub_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOPCATEGORY: {
        if ("layout/activity_shop_category_0".equals(tag)) {
          // One of three shop category layouts, each with its own class: ShopFragmentBinding here,
          // CoinsBindingImpl for fragment_shop_category and CategoryItemBinding for
          // item_shop_category.
          return new ShopFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new QuizBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKSHEETOPTION: {
        if ("layout/activity_work_sheet_option_0".equals(tag)) {
          // QuestionBinding is used here, while fragment_challenge_mcq uses the separately
          // imported QuestionBindingImpl.
          return new QuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_work_sheet_option is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMNAVREFERENCEVIDEOS: {
        if ("layout/bottom_nav_reference_videos_0".equals(tag)) {
          return new MediaTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_nav_reference_videos is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONGRATULATION: {
        if ("layout/dialog_congratulation_0".equals(tag)) {
          return new MessageCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_congratulation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMLESSONADDCUSTOMVIDEO: {
        if ("layout/dialog_customlesson_add_custom_video_0".equals(tag)) {
          return new VideoPathBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_customlesson_add_custom_video is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMLESSONADDIMAGESLIDE: {
        if ("layout/dialog_customlesson_add_image_slide_0".equals(tag)) {
          // The add-image-slide dialog constructs VideoCountBindingImpl, and the add-custom-video
          // dialog just above constructs VideoPathBindingImpl; each dialog has its own class.
          return new VideoCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_customlesson_add_image_slide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCUSTOMLESSONADDYOUTUBELINK: {
        if ("layout/dialog_customlesson_add_youtube_link_0".equals(tag)) {
          return new YoutubeLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_customlesson_add_youtube_link is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGQUIZVOLUME: {
        if ("layout/dialog_quiz_volume_0".equals(tag)) {
          return new VolumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quiz_volume is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLFRIEND: {
        if ("layout/fragment_all_friend_0".equals(tag)) {
          // fragment_all_friend uses ListSearchBindingImpl, whereas the other two friend lists,
          // fragment_my_area_friend and fragment_my_school_friend, use ErrorListBindingImpl.
          return new ListSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALLOLYMPIAD: {
        if ("layout/fragment_all_olympiad_0".equals(tag)) {
          // First of three cases that build ErrorListBindingImpl; the others are
          // fragment_my_area_friend and fragment_my_school_friend. That one class must fit the
          // views of all three layouts, so a change to it affects each of them.
          return new ErrorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_olympiad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHALLENGELOADING: {
        if ("layout/fragment_challenge_loading_0".equals(tag)) {
          return new ProgressCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_challenge_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHALLENGEMCQ: {
        if ("layout/fragment_challenge_mcq_0".equals(tag)) {
          // QuestionBindingImpl, not the QuestionBinding used for activity_work_sheet_option.
          return new QuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_challenge_mcq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHALLENGETF: {
        if ("layout/fragment_challenge_tf_0".equals(tag)) {
          return new QuestionAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_challenge_tf is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOIN: {
        if ("layout/fragment_coin_0".equals(tag)) {
          return new FragmentCoinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCUSTOMIZELESSON: {
        if ("layout/fragment_customize_lesson_0".equals(tag)) {
          return new FragmentCustomizeLessonBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customize_lesson is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEVEL: {
        if ("layout/fragment_level_0".equals(tag)) {
          return new FragmentLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_level is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOCKUPEXAM: {
        if ("layout/fragment_mockup_exam_0".equals(tag)) {
          return new FragmentMockupExamBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mockup_exam is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYAREAFRIEND: {
        if ("layout/fragment_my_area_friend_0".equals(tag)) {
          // Same binding class as fragment_all_olympiad above, reached through a different
          // internal id (49) and tag.
          return new ErrorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_area_friend is invalid. Received: " + tag);
      }
      // Internal id 50, the last one this method is sent by getDataBinder.
      case  LAYOUT_FRAGMENTMYCLASSQNE: {
        if ("layout/fragment_my_class_q_n_e_0".equals(tag)) {
          return new FragmentMyClassQNEBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_class_q_n_e is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case above. getDataBinder sends this method only ids 1 to 50,
    // and each of those has a case, so that caller never gets null from here; every matched case
    // returns or throws first.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 85, using the same rule as the first group: a
   * matching case returns a new binding when the tag equals its expected string and throws
   * IllegalArgumentException when it does not. An id with no case returns null.
   */
  private final ViewDataBinding createBindingSecondGroup(DataBindingComponent component, View view,
      final int internalId, final Object tag) {
    switch(internalId) {
      // Worked path: R.layout.fragment_my_district_olympiad is looked up to 51, (51 - 1) / 50 = 1
      // selects this method, and this is the first case checked.
      case  LAYOUT_FRAGMENTMYDISTRICTOLYMPIAD: {
        if ("layout/fragment_my_district_olympiad_0".equals(tag)) {
          return new FragmentMyDistrictOlympiadBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_district_olympiad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYIMAGE: {
        if ("layout/fragment_my_image_0".equals(tag)) {
          return new FragmentMyImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPRESENTATION: {
        if ("layout/fragment_my_presentation_0".equals(tag)) {
          return new FragmentMyPresentationBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_presentation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYSCHOOLFRIEND: {
        if ("layout/fragment_my_school_friend_0".equals(tag)) {
          // Third layout that shares ErrorListBindingImpl, here under internal id 54.
          return new ErrorListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_school_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYSCHOOLOLYMPIAD: {
        if ("layout/fragment_my_school_olympiad_0".equals(tag)) {
          return new FragmentMySchoolOlympiadBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_school_olympiad is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYVIDEO: {
        if ("layout/fragment_my_video_0".equals(tag)) {
          return new FragmentMyVideoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOFFLINEMTF: {
        if ("layout/fragment_offline_mtf_0".equals(tag)) {
          return new FragmentOfflineMtfBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_offline_mtf is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOINT: {
        if ("layout/fragment_point_0".equals(tag)) {
          return new FragmentPointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_point is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRACTICE: {
        if ("layout/fragment_practice_0".equals(tag)) {
          return new FragmentPracticeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRACTICEEXAM: {
        if ("layout/fragment_practice_exam_0".equals(tag)) {
          return new FragmentPracticeExamBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_practice_exam is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQE: {
        if ("layout/fragment_qe_0".equals(tag)) {
          return new FragmentQeBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qe is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREFERENCES: {
        if ("layout/fragment_references_0".equals(tag)) {
          return new FragmentReferencesBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_references is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPCATEGORY: {
        if ("layout/fragment_shop_category_0".equals(tag)) {
          // fragment_shop_category constructs CoinsBindingImpl; activity_shop_category and
          // item_shop_category use other classes.
          return new CoinsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPITEM: {
        if ("layout/fragment_shop_item_0".equals(tag)) {
          // fragment_shop_item uses TitleReloadBindingImpl, while fragment_youtube_link just below
          // uses ErrorReloadBindingImpl; the two are separate classes.
          return new TitleReloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTYOUTUBELINK: {
        if ("layout/fragment_youtube_link_0".equals(tag)) {
          return new ErrorReloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_youtube_link is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHALLENGEDECLINE: {
        if ("layout/item_challenge_decline_0".equals(tag)) {
          // item_challenge_decline is wrapped by ChallengeHistoryItemBindingImpl; each of the
          // challenge item layouts that follow gets its own class.
          return new ChallengeHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_decline is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHALLENGEOPPONENT: {
        if ("layout/item_challenge_opponent_0".equals(tag)) {
          return new ProfileItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_opponent is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHALLENGEREQUEST: {
        if ("layout/item_challenge_request_0".equals(tag)) {
          return new ChallengeRequestItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHALLENGERESULT: {
        if ("layout/item_challenge_result_0".equals(tag)) {
          return new ChallengeStatusItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHALLENGEWAITING: {
        if ("layout/item_challenge_waiting_0".equals(tag)) {
          return new ItemChallengeWaitingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_challenge_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOIN: {
        if ("layout/item_coin_0".equals(tag)) {
          return new ItemCoinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMIZEDLESSON: {
        if ("layout/item_customized_lesson_0".equals(tag)) {
          return new ItemCustomizedLessonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_customized_lesson is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEADERBOARD: {
        if ("layout/item_leaderboard_0".equals(tag)) {
          return new ItemLeaderboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leaderboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEVEL: {
        if ("layout/item_level_0".equals(tag)) {
          return new ItemLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_level is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMCQNEW: {
        if ("layout/item_mcq_new_0".equals(tag)) {
          return new ItemMcqNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mcq_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMTF: {
        if ("layout/item_mtf_0".equals(tag)) {
          return new ItemMtfBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mtf is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOLYMPIADLEADERBOARD: {
        if ("layout/item_olympiad_leaderboard_0".equals(tag)) {
          return new ItemOlympiadLeaderboardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_olympiad_leaderboard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOLYMPIADONGOING: {
        if ("layout/item_olympiad_ongoing_0".equals(tag)) {
          return new ItemOlympiadOngoingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_olympiad_ongoing is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOLYMPIADOUTDATED: {
        if ("layout/item_olympiad_outdated_0".equals(tag)) {
          return new ItemOlympiadOutdatedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_olympiad_outdated is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANK: {
        if ("layout/item_rank_0".equals(tag)) {
          // item_rank constructs RankPlayerItemBinding, distinct from ItemLeaderboardBinding and
          // ItemOlympiadLeaderboardBinding2 used for the other ranking rows.
          return new RankPlayerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOP: {
        if ("layout/item_shop_0".equals(tag)) {
          return new ProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOPCATEGORY: {
        if ("layout/item_shop_category_0".equals(tag)) {
          return new CategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_category is invalid. Received: " + tag);
      }
      case  LAYOUT_RAWMCQNEW: {
        if ("layout/raw_mcq_new_0".equals(tag)) {
          // raw_mcq_new and row_mcq below are separate layouts with separate classes,
          // OptionItemBinding and ChoiceItemBinding.
          return new OptionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for raw_mcq_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWMCQ: {
        if ("layout/row_mcq_0".equals(tag)) {
          return new ChoiceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_mcq is invalid. Received: " + tag);
      }
      // Internal id 85, the highest in the table and the last case in either method.
      case  LAYOUT_TOOLBARWITHMORE: {
        if ("layout/toolbar_with_more_0".equals(tag)) {
          return new ToolbarWithMoreBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_with_more is invalid. Received: " + tag);
      }
    }
    // As in the first group, ids 51 to 85 all have cases, so getDataBinder never receives null
    // from this line with the current table; only an id added without a case would land here.
    return null;
  }

  /**
   * Entry point for a single root view. It translates layoutId to the internal id, returns null
   * for layouts not in the table, throws RuntimeException when the view has no tag, and otherwise
   * delegates to the group method, whose result or exception passes straight back to the caller.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, which is why no internal id is 0. For
    // example a layout id never put in the table gives 0 and skips to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so views of unknown
      // layouts are never required to have one.
      final Object tag = view.getTag();
      // A null tag is rejected here with RuntimeException, before any case runs; the group methods
      // therefore never see null and report only wrong, non-null tags.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the group: id 1 gives 0, id 50 gives 49 / 50 = 0, id 51 gives 1,
      // and id 85 gives 84 / 50 = 1. Subtracting 1 first keeps 50 in group 0; without it, 50 / 50
      // would be 1 and that layout would go to the wrong method and get null.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Passes the internal id rather than layoutId, because the group methods switch on the
          // internal numbering.
          return createBindingFirstGroup(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingSecondGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Result for any layout not in the table, and for a group index other than 0 or 1.
    return null;
  }

  /**
   * Variant for a layout given as an array of root views. It checks only that the array is usable
   * and that the first view of a known layout has a tag; on every path that returns, the result is
   * null, because no layout here is given a multi-view case.
   */
  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null and empty arrays are rejected before views[0] is read, so the index below cannot go out
    // of bounds.
    if(views == null || views.length == 0) {
       return null; 
    }
    // Same lookup as getDataBinder: 0 means the layout is not in the table and the method skips to
    // return null without touching any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; tags on the remaining views are not read.
      final Object tag = views[0].getTag();
      // A missing tag on the first view of a known layout throws RuntimeException, the same error
      // getDataBinder raises for a single untagged view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Names the other mappers this one depends on. Each call builds a new list holding one new
   * mapper instance, so callers may keep or modify the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because the library's class has the same simple name as this one; writing
    // just DataBinderMapperImpl here would construct this class instead.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
