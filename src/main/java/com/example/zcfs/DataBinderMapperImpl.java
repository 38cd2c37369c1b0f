/*
 * Builds the binding object for 28 layouts from a layout resource id and an inflated root view,
 * and answers the reverse and name lookups that the DataBinderMapper base class asks for. A
 * request goes from a resource id through INTERNAL_LAYOUT_ID_LOOKUP to a small local code. The
 * switch in getDataBinder then checks the root view's tag and constructs the binding. getLayoutId
 * goes the other way, from a tag string to a resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. The constants, both tables and the switch must name the
 * same layouts with identical tag strings, or one lookup direction silently fails.
 */
package com.example.zcfs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.zcfs.databinding.ActivityLiveOneToMultiEmptyWhiteboardBindingImpl;
import com.example.zcfs.databinding.ActivityLiveOneToMultiMediaLayoutBindingImpl;
import com.example.zcfs.databinding.ActivityLiveOneToMultiNativeBindingImpl;
import com.example.zcfs.databinding.DialogFragmentOtmVoteBindingImpl;
import com.example.zcfs.databinding.DialogOtmInputText2BindingImpl;
import com.example.zcfs.databinding.DialogOtmInputTextBindingImpl;
import com.example.zcfs.databinding.ItemDanmuBindingImpl;
import com.example.zcfs.databinding.ItemDialogFragmentOtmVoteBindingImpl;
import com.example.zcfs.databinding.ItemLiveRtcChatAwardBindingImpl;
import com.example.zcfs.databinding.ItemLiveRtcChatLeftBindingImpl;
import com.example.zcfs.databinding.ItemLiveRtcChatRightBindingImpl;
import com.example.zcfs.databinding.ItemOneToMultiVideo2BindingImpl;
import com.example.zcfs.databinding.ItemOneToMultiVideoBindingImpl;
import com.example.zcfs.databinding.ItemPopUsefulExpressionsBindingImpl;
import com.example.zcfs.databinding.ItemRtcVideoBindingImpl;
import com.example.zcfs.databinding.ItemVoteListEmptyViewBindingImpl;
import com.example.zcfs.databinding.PlayCoreActLiveOtmLeftOpratorBindingImpl;
import com.example.zcfs.databinding.PlayCoreActLiveOtmRightOpratorBindingImpl;
import com.example.zcfs.databinding.PlayCoreActLiveRtcBottomBarBindingImpl;
import com.example.zcfs.databinding.PlayCoreActLiveRtcToolBarBindingImpl;
import com.example.zcfs.databinding.PlayCoreActivityOtmRollBindingImpl;
import com.example.zcfs.databinding.PlayCoreItemOtmQuestionAnsBindingImpl;
import com.example.zcfs.databinding.PlayCoreItemOtmQuestionQuesBindingImpl;
import com.example.zcfs.databinding.PlayCorePopLineBindingImpl;
import com.example.zcfs.databinding.RvEmptyBindingImpl;
import com.example.zcfs.databinding.SwithModeLayoutBindingImpl;
import com.example.zcfs.databinding.TipNetWorkErrorBindingImpl;
import com.example.zcfs.databinding.WhiteboardOpratorParentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: every table is static, filled once in a static initializer and only
 * read afterwards, so separate instances of this mapper all behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run densely from 1 to 28 and start at 1, not 0, because SparseIntArray.get returns
   * 0 for a missing key. A code of 0 therefore means "not a layout of this mapper", and
   * getDataBinder relies on that with its "> 0" test. A new layout needs the next free code, a
   * lookup entry and a switch case.
   */
  private static final int LAYOUT_ACTIVITYLIVEONETOMULTIEMPTYWHITEBOARD = 1;

  private static final int LAYOUT_ACTIVITYLIVEONETOMULTIMEDIALAYOUT = 2;

  private static final int LAYOUT_ACTIVITYLIVEONETOMULTINATIVE = 3;

  private static final int LAYOUT_DIALOGFRAGMENTOTMVOTE = 4;

  private static final int LAYOUT_DIALOGOTMINPUTTEXT = 5;

  private static final int LAYOUT_DIALOGOTMINPUTTEXT2 = 6;

  private static final int LAYOUT_ITEMDANMU = 7;

  private static final int LAYOUT_ITEMDIALOGFRAGMENTOTMVOTE = 8;

  private static final int LAYOUT_ITEMLIVERTCCHATAWARD = 9;

  private static final int LAYOUT_ITEMLIVERTCCHATLEFT = 10;

  private static final int LAYOUT_ITEMLIVERTCCHATRIGHT = 11;

  private static final int LAYOUT_ITEMONETOMULTIVIDEO = 12;

  private static final int LAYOUT_ITEMONETOMULTIVIDEO2 = 13;

  private static final int LAYOUT_ITEMPOPUSEFULEXPRESSIONS = 14;

  private static final int LAYOUT_ITEMRTCVIDEO = 15;

  private static final int LAYOUT_ITEMVOTELISTEMPTYVIEW = 16;

  private static final int LAYOUT_PLAYCOREACTLIVEOTMLEFTOPRATOR = 17;

  private static final int LAYOUT_PLAYCOREACTLIVEOTMRIGHTOPRATOR = 18;

  private static final int LAYOUT_PLAYCOREACTLIVERTCBOTTOMBAR = 19;

  private static final int LAYOUT_PLAYCOREACTLIVERTCTOOLBAR = 20;

  private static final int LAYOUT_PLAYCOREACTIVITYOTMROLL = 21;

  private static final int LAYOUT_PLAYCOREITEMOTMQUESTIONANS = 22;

  private static final int LAYOUT_PLAYCOREITEMOTMQUESTIONQUES = 23;

  private static final int LAYOUT_PLAYCOREPOPLINE = 24;

  private static final int LAYOUT_RVEMPTY = 25;

  private static final int LAYOUT_SWITHMODELAYOUT = 26;

  private static final int LAYOUT_TIPNETWORKERROR = 27;

  private static final int LAYOUT_WHITEBOARDOPRATORPARENT = 28;

  /**
   * Keyed by the R.layout resource ids, which are large and scattered, and valued by the dense
   * codes above so the switch can branch on small constants. The initial capacity of 28 equals the
   * number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each resource id appears once; putting the same resource id again would overwrite its
    // earlier code rather than add a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_one_to_multi_empty_whiteboard, LAYOUT_ACTIVITYLIVEONETOMULTIEMPTYWHITEBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_one_to_multi_media_layout, LAYOUT_ACTIVITYLIVEONETOMULTIMEDIALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_one_to_multi_native, LAYOUT_ACTIVITYLIVEONETOMULTINATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_otm_vote, LAYOUT_DIALOGFRAGMENTOTMVOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_otm_input_text, LAYOUT_DIALOGOTMINPUTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_otm_input_text2, LAYOUT_DIALOGOTMINPUTTEXT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_danmu, LAYOUT_ITEMDANMU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_fragment_otm_vote, LAYOUT_ITEMDIALOGFRAGMENTOTMVOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_rtc_chat_award, LAYOUT_ITEMLIVERTCCHATAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_rtc_chat_left, LAYOUT_ITEMLIVERTCCHATLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_live_rtc_chat_right, LAYOUT_ITEMLIVERTCCHATRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_one_to_multi_video, LAYOUT_ITEMONETOMULTIVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_one_to_multi_video2, LAYOUT_ITEMONETOMULTIVIDEO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_useful_expressions, LAYOUT_ITEMPOPUSEFULEXPRESSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rtc_video, LAYOUT_ITEMRTCVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vote_list_empty_view, LAYOUT_ITEMVOTELISTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_core_act_live_otm_left_oprator, LAYOUT_PLAYCOREACTLIVEOTMLEFTOPRATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_core_act_live_otm_right_oprator, LAYOUT_PLAYCOREACTLIVEOTMRIGHTOPRATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_core_act_live_rtc_bottom_bar, LAYOUT_PLAYCOREACTLIVERTCBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_core_act_live_rtc_tool_bar, LAYOUT_PLAYCOREACTLIVERTCTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_core_activity_otm_roll, LAYOUT_PLAYCOREACTIVITYOTMROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_core_item_otm_question_ans, LAYOUT_PLAYCOREITEMOTMQUESTIONANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_core_item_otm_question_ques, LAYOUT_PLAYCOREITEMOTMQUESTIONQUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_core_pop_line, LAYOUT_PLAYCOREPOPLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_empty, LAYOUT_RVEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.swith_mode_layout, LAYOUT_SWITHMODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tip_net_work_error, LAYOUT_TIPNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.whiteboard_oprator_parent, LAYOUT_WHITEBOARDOPRATORPARENT);
  }

  /**
   * Resolves a single root view. Unknown layout ids return null. A known id with a null tag throws
   * RuntimeException, a known id with the wrong tag throws IllegalArgumentException, and a known
   * id with the right tag returns a new binding built on that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: passing R.layout.rv_empty yields 25 (LAYOUT_RVEMPTY) and reaches the
    // RvEmptyBindingImpl case; passing any id missing from the table yields 0, skips the whole
    // block and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views of
      // unrelated layouts never need a tag. A missing tag is rejected before any case runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case has the same shape: compare the tag against the literal "layout/<name>_0" and
        // construct the binding, otherwise throw. Calling equals on the literal means a non-String
        // tag simply compares unequal and leads to the exception instead of a ClassCastException.
        case  LAYOUT_ACTIVITYLIVEONETOMULTIEMPTYWHITEBOARD: {
          if ("layout/activity_live_one_to_multi_empty_whiteboard_0".equals(tag)) {
            return new ActivityLiveOneToMultiEmptyWhiteboardBindingImpl(component, view);
          }
          // The received tag is placed in the message, so a view inflated from a different layout
          // than the id claims shows up in the exception text.
          throw new IllegalArgumentException("The tag for activity_live_one_to_multi_empty_whiteboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEONETOMULTIMEDIALAYOUT: {
          if ("layout/activity_live_one_to_multi_media_layout_0".equals(tag)) {
            return new ActivityLiveOneToMultiMediaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_one_to_multi_media_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEONETOMULTINATIVE: {
          if ("layout/activity_live_one_to_multi_native_0".equals(tag)) {
            return new ActivityLiveOneToMultiNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_one_to_multi_native is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTOTMVOTE: {
          if ("layout/dialog_fragment_otm_vote_0".equals(tag)) {
            return new DialogFragmentOtmVoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_otm_vote is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOTMINPUTTEXT: {
          if ("layout/dialog_otm_input_text_0".equals(tag)) {
            return new DialogOtmInputTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_otm_input_text is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOTMINPUTTEXT2: {
          if ("layout/dialog_otm_input_text2_0".equals(tag)) {
            return new DialogOtmInputText2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_otm_input_text2 is invalid. Received: " + tag);
        }
        // Each case must pair its code with its own binding class and tag. Swapping two cases
        // would attach one layout's binding to another layout's view without any compile error.
        case  LAYOUT_ITEMDANMU: {
          if ("layout/item_danmu_0".equals(tag)) {
            return new ItemDanmuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_danmu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGFRAGMENTOTMVOTE: {
          if ("layout/item_dialog_fragment_otm_vote_0".equals(tag)) {
            return new ItemDialogFragmentOtmVoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_fragment_otm_vote is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVERTCCHATAWARD: {
          if ("layout/item_live_rtc_chat_award_0".equals(tag)) {
            return new ItemLiveRtcChatAwardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_rtc_chat_award is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVERTCCHATLEFT: {
          if ("layout/item_live_rtc_chat_left_0".equals(tag)) {
            return new ItemLiveRtcChatLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_rtc_chat_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVERTCCHATRIGHT: {
          if ("layout/item_live_rtc_chat_right_0".equals(tag)) {
            return new ItemLiveRtcChatRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_rtc_chat_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONETOMULTIVIDEO: {
          if ("layout/item_one_to_multi_video_0".equals(tag)) {
            return new ItemOneToMultiVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_one_to_multi_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONETOMULTIVIDEO2: {
          if ("layout/item_one_to_multi_video2_0".equals(tag)) {
            return new ItemOneToMultiVideo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_one_to_multi_video2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUSEFULEXPRESSIONS: {
          if ("layout/item_pop_useful_expressions_0".equals(tag)) {
            return new ItemPopUsefulExpressionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_useful_expressions is invalid. Received: " + tag);
        }
        // The tag literal here must match the key in InnerLayoutIdLookup character for character,
        // since getLayoutId uses that table to turn the same tag back into
        // R.layout.item_rtc_video.
        case  LAYOUT_ITEMRTCVIDEO: {
          if ("layout/item_rtc_video_0".equals(tag)) {
            return new ItemRtcVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rtc_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOTELISTEMPTYVIEW: {
          if ("layout/item_vote_list_empty_view_0".equals(tag)) {
            return new ItemVoteListEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vote_list_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYCOREACTLIVEOTMLEFTOPRATOR: {
          if ("layout/play_core_act_live_otm_left_oprator_0".equals(tag)) {
            return new PlayCoreActLiveOtmLeftOpratorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_core_act_live_otm_left_oprator is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYCOREACTLIVEOTMRIGHTOPRATOR: {
          if ("layout/play_core_act_live_otm_right_oprator_0".equals(tag)) {
            return new PlayCoreActLiveOtmRightOpratorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_core_act_live_otm_right_oprator is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYCOREACTLIVERTCBOTTOMBAR: {
          if ("layout/play_core_act_live_rtc_bottom_bar_0".equals(tag)) {
            return new PlayCoreActLiveRtcBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_core_act_live_rtc_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYCOREACTLIVERTCTOOLBAR: {
          if ("layout/play_core_act_live_rtc_tool_bar_0".equals(tag)) {
            return new PlayCoreActLiveRtcToolBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_core_act_live_rtc_tool_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYCOREACTIVITYOTMROLL: {
          if ("layout/play_core_activity_otm_roll_0".equals(tag)) {
            return new PlayCoreActivityOtmRollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_core_activity_otm_roll is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYCOREITEMOTMQUESTIONANS: {
          if ("layout/play_core_item_otm_question_ans_0".equals(tag)) {
            return new PlayCoreItemOtmQuestionAnsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_core_item_otm_question_ans is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYCOREITEMOTMQUESTIONQUES: {
          if ("layout/play_core_item_otm_question_ques_0".equals(tag)) {
            return new PlayCoreItemOtmQuestionQuesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_core_item_otm_question_ques is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYCOREPOPLINE: {
          if ("layout/play_core_pop_line_0".equals(tag)) {
            return new PlayCorePopLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for play_core_pop_line is invalid. Received: " + tag);
        }
        case  LAYOUT_RVEMPTY: {
          if ("layout/rv_empty_0".equals(tag)) {
            return new RvEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_SWITHMODELAYOUT: {
          if ("layout/swith_mode_layout_0".equals(tag)) {
            return new SwithModeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for swith_mode_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPNETWORKERROR: {
          if ("layout/tip_net_work_error_0".equals(tag)) {
            return new TipNetWorkErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tip_net_work_error is invalid. Received: " + tag);
        }
        // Last of the 28 cases. No default branch is needed: the lookup only ever yields 0 or one
        // of the 28 codes, and 0 never reaches the switch.
        case  LAYOUT_WHITEBOARDOPRATORPARENT: {
          if ("layout/whiteboard_oprator_parent_0".equals(tag)) {
            return new WhiteboardOpratorParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for whiteboard_oprator_parent is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP; every known code either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Handles the case of several root views for one layout. The views array is checked for null or
   * emptiness before index 0 is read. For a known layout, a tag is required on the first view
   * only. No branch constructs a binding, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes first so that views[0] below can never raise an index or null-pointer error
    // for an empty or absent array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 for foreign layouts, which skip the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: maps a root tag string to its R.layout id, with 0
   * standing for "unknown", matching the SparseIntArray convention used above.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag would be a valid HashMap key that finds nothing here, but returning early keeps
    // the result an explicit 0.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/rv_empty_0" yields R.layout.rv_empty. A tag lacking the "_0" suffix, or
    // carrying a different one, is not a key and yields null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, because converting a null Integer to int would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a numeric binding id, or null when the id is not in
   * InnerBrLookup. Id 0 gives "_all", 17 gives "viewmodel", and 18 or any negative id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers that cover layouts this one does not know. A new list with new mapper
   * instances is built on every call, so callers may keep or modify the returned list freely.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 equals the number of adds below; adding another mapper only costs a resize if
    // this is not raised.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The androidx base-adapters mapper comes first; the remaining three entries are mappers from
    // other packages, each contributing its own layout tables.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.baijiayun.live.ui.DataBinderMapperImpl());
    result.add(new com.baijiayun.liveuibase.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its table is built on the first call to convertBrIdToString rather
   * than when the outer class loads, as Java initializes a class only on first use.
   */
  private static class InnerBrLookup {
    /**
     * Ids are the dense range 0 to 17, giving 18 entries, which matches the initial capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // Entry 0 is "_all"; the remaining entries run in alphabetical order of name, with ids
      // following that order.
      sKeys.put(0, "_all");
      sKeys.put(1, "awardEntity");
      sKeys.put(2, "chatEntity");
      sKeys.put(3, "chatFragment");
      sKeys.put(4, "checkUnique");
      sKeys.put(5, "emptyData");
      sKeys.put(6, "errorFragment");
      sKeys.put(7, "errorModel");
      sKeys.put(8, "fullscreen");
      sKeys.put(9, "handsupViewModel");
      sKeys.put(10, "memberRole");
      sKeys.put(11, "message");
      sKeys.put(12, "pptviewmodel");
      sKeys.put(13, "questionEntity");
      sKeys.put(14, "tips");
      sKeys.put(15, "user");
      sKeys.put(16, "videoData");
      sKeys.put(17, "viewmodel");
    }
  }

  /**
   * Holder for the tag-to-resource map read by getLayoutId. It is the exact inverse of the tag
   * literals in getDataBinder's switch combined with INTERNAL_LAYOUT_ID_LOOKUP, and it is built
   * only when getLayoutId first runs.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 28 entries, one per layout code; the capacity argument is an initial sizing value, not
     * a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Every key uses the form "layout/" plus the layout name plus "_0", the same string each
      // switch case compares against. The fully qualified R refers to the same class as the plain
      // R used at the top.
      sKeys.put("layout/activity_live_one_to_multi_empty_whiteboard_0", com.example.zcfs.R.layout.activity_live_one_to_multi_empty_whiteboard);
      sKeys.put("layout/activity_live_one_to_multi_media_layout_0", com.example.zcfs.R.layout.activity_live_one_to_multi_media_layout);
      sKeys.put("layout/activity_live_one_to_multi_native_0", com.example.zcfs.R.layout.activity_live_one_to_multi_native);
      sKeys.put("layout/dialog_fragment_otm_vote_0", com.example.zcfs.R.layout.dialog_fragment_otm_vote);
      sKeys.put("layout/dialog_otm_input_text_0", com.example.zcfs.R.layout.dialog_otm_input_text);
      sKeys.put("layout/dialog_otm_input_text2_0", com.example.zcfs.R.layout.dialog_otm_input_text2);
      sKeys.put("layout/item_danmu_0", com.example.zcfs.R.layout.item_danmu);
      sKeys.put("layout/item_dialog_fragment_otm_vote_0", com.example.zcfs.R.layout.item_dialog_fragment_otm_vote);
      sKeys.put("layout/item_live_rtc_chat_award_0", com.example.zcfs.R.layout.item_live_rtc_chat_award);
      sKeys.put("layout/item_live_rtc_chat_left_0", com.example.zcfs.R.layout.item_live_rtc_chat_left);
      sKeys.put("layout/item_live_rtc_chat_right_0", com.example.zcfs.R.layout.item_live_rtc_chat_right);
      sKeys.put("layout/item_one_to_multi_video_0", com.example.zcfs.R.layout.item_one_to_multi_video);
      sKeys.put("layout/item_one_to_multi_video2_0", com.example.zcfs.R.layout.item_one_to_multi_video2);
      sKeys.put("layout/item_pop_useful_expressions_0", com.example.zcfs.R.layout.item_pop_useful_expressions);
      sKeys.put("layout/item_rtc_video_0", com.example.zcfs.R.layout.item_rtc_video);
      sKeys.put("layout/item_vote_list_empty_view_0", com.example.zcfs.R.layout.item_vote_list_empty_view);
      sKeys.put("layout/play_core_act_live_otm_left_oprator_0", com.example.zcfs.R.layout.play_core_act_live_otm_left_oprator);
      sKeys.put("layout/play_core_act_live_otm_right_oprator_0", com.example.zcfs.R.layout.play_core_act_live_otm_right_oprator);
      sKeys.put("layout/play_core_act_live_rtc_bottom_bar_0", com.example.zcfs.R.layout.play_core_act_live_rtc_bottom_bar);
      sKeys.put("layout/play_core_act_live_rtc_tool_bar_0", com.example.zcfs.R.layout.play_core_act_live_rtc_tool_bar);
      sKeys.put("layout/play_core_activity_otm_roll_0", com.example.zcfs.R.layout.play_core_activity_otm_roll);
      sKeys.put("layout/play_core_item_otm_question_ans_0", com.example.zcfs.R.layout.play_core_item_otm_question_ans);
      sKeys.put("layout/play_core_item_otm_question_ques_0", com.example.zcfs.R.layout.play_core_item_otm_question_ques);
      sKeys.put("layout/play_core_pop_line_0", com.example.zcfs.R.layout.play_core_pop_line);
      sKeys.put("layout/rv_empty_0", com.example.zcfs.R.layout.rv_empty);
      sKeys.put("layout/swith_mode_layout_0", com.example.zcfs.R.layout.swith_mode_layout);
      sKeys.put("layout/tip_net_work_error_0", com.example.zcfs.R.layout.tip_net_work_error);
      // Last entry; it mirrors the final switch case, so both tables end at the same layout.
      sKeys.put("layout/whiteboard_oprator_parent_0", com.example.zcfs.R.layout.whiteboard_oprator_parent);
    }
  }
}
