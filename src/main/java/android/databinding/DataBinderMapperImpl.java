/*
 * Maps data-binding layout resource ids to their binding classes, and maps tag strings and numeric
 * binding ids back to their ids and names. getDataBinder takes a layout id and an already-inflated
 * root view. It checks that the view's tag is the exact string expected for that layout, then
 * builds the binding class for that layout around the view. getLayoutId goes the other way,
 * turning such a tag string into its R.layout id, and convertBrIdToString turns a numeric binding
 * id into a name through the InnerBrLookup table. The tag strings compared in getDataBinder and
 * those listed in getLayoutId must stay spelled alike, or the two lookups disagree about which
 * layout a view belongs to.
 */
package android.databinding;

import android.view.View;

import app.databinding.DialogBaseSelectBinding;
import app.databinding.ItemBaseSelectBinding;
import app.databinding2.AboutActivityBinding;
import app.databinding2.ActivityOpinionBinding;
import app.databinding2.ActivityParcelBinding;
import app.databinding2.ActivityPaymentBinding;
import app.databinding2.ActivityPayresultBinding;
import app.databinding2.ActivityPlatformBinding;
import app.databinding2.PostDetailsBinding;
import app.databinding2.PostingBinding;
import app.databinding2.PreStoreBinding;
import app.databinding2.PropertyBinding;
import app.databinding2.ReceiptBinding;
import app.databinding2.ReceiptDetailBinding;
import app.databinding2.ReceiptHistoryBinding;
import app.databinding2.ReceiptRecordBinding;
import app.databinding2.RegisterBinding;
import app.databinding2.ActivityRemoveUserBinding;
import app.databinding2.ActivityRepairBinding;
import app.databinding2.ActivityRepairDetailBinding;
import app.databinding2.ActivityRequestCallerBinding;
import app.databinding2.ActivityRequestUserBinding;
import app.databinding2.ActivityRetrieveBinding;
import app.databinding2.ActivitySelectCityBinding;
import app.databinding2.ActivitySelectHouseBinding;
import app.databinding2.ActivitySpecialServicesBinding;
import app.databinding2.ActivitySplashBinding;
import app.databinding2.ActivityStoreupBinding;
import app.databinding2.ActivityTslkeyBinding;
import app.databinding2.AccuseActivityBinding;
import app.databinding2.ActivityUserDetailBinding;
import app.databinding2.ActivityUserProvingBinding;
import app.databinding2.ActivityWebviewBinding;
import app.databinding2.AlertDialogBinding;
import app.databinding2.DialogHouseBinding;
import app.databinding2.DialogItemHouseBinding;
import app.databinding2.DialogPhoneBinding;
import app.databinding2.DialogPhoneListBinding;
import app.databinding2.DialogSelectBinding;
import app.databinding2.DialogSexBinding;
import app.databinding2.DialogTypeSelectBinding;
import app.databinding2.CommunityFragmentBinding;
import app.databinding2.DesignFragmentBinding;
import app.databinding2.IndexFragmentBinding;
import app.databinding2.LeaseFragmentBinding;
import app.databinding2.PaymentHistoryFragmentBinding;
import app.databinding2.FragmentPaymentNewBinding;
import app.databinding2.FragmentPresenterUserBinding;
import app.databinding2.FragmentRemoveUserBinding;
import app.databinding2.FragmentShangShopBinding;
import app.databinding2.FragmentUserBinding;
import app.databinding2.IncludeTitlebarNewBinding;
import app.databinding2.AccuseItemBinding;
import app.databinding2.ItemAddressBinding;
import app.databinding2.ItemAllWorkBinding;
import app.databinding2.BusinessClassifyItemBinding;
import app.databinding2.ActivityAccuseCommitBinding;
import app.databinding2.ItemCallerBinding;
import app.databinding2.ItemCircletypeBinding;
import app.databinding2.ItemCommunityBinding;
import app.databinding2.ItemCurrenFeesNewBinding;
import app.databinding2.ItemDesignBinding;
import app.databinding2.ItemDialogBinding;
import app.databinding2.ItemFeesNewBinding;
import app.databinding2.GoodsItemBinding;
import app.databinding2.HouseItemBinding;
import app.databinding2.HouseBuildSelectBinding;
import app.databinding2.ItemHouseRemoveBinding;
import app.databinding2.HouseStateItemBinding;
import app.databinding2.ItemHouseUserBinding;
import app.databinding2.ItemImageBinding;
import app.databinding2.ItemImageItemBinding;
import app.databinding2.ItemImageMarketItemBinding;
import app.databinding2.ItemMyPostBinding;
import app.databinding2.ItemMySpecialServicesBinding;
import app.databinding2.ItemOrderStateBinding;
import app.databinding2.ItemParcelBinding;
import app.databinding2.ItemPaymentBillItemBinding;
import app.databinding2.ItemPaymentFeesItemBinding;
import app.databinding2.ItemPaymentFeesTitleItemBinding;
import app.databinding2.ItemPaymentFeesTitleBinding;
import app.databinding2.ItemPaymentTitleBinding;
import app.databinding2.ItemPlatformBinding;
import app.databinding2.ActivityAllworkBinding;
import app.databinding2.ItemPreStoreBinding;
import app.databinding2.ItemPropertyBinding;
import app.databinding2.ItemReceiptHistoryBinding;
import app.databinding2.ItemReceiptRecordBinding;
import app.databinding2.ItemReviewsBinding;
import app.databinding2.ItemScheduleBinding;
import app.databinding2.ItemSecKillBinding;
import app.databinding2.CityHeadBinding;
import app.databinding2.CityItemBinding;
import app.databinding2.ItemShopTopKindsBinding;
import app.databinding2.ItemSmallHintBinding;
import app.databinding2.ItemStoreTopGoodsBinding;
import app.databinding2.TipsItemBinding;
import app.databinding2.TslKeyItemBinding;
import app.databinding2.WhiteItemBinding;
import app.databinding2.LeaseHouseDetailBinding;
import app.databinding2.LeaseHouseSendBinding;
import app.databinding2.LeaseHouseSendHistoryBinding;
import app.databinding2.MyOrderBinding;
import app.databinding2.OrderDetailBinding;
import app.databinding2.PayBinding;
import app.databinding2.ShopAddressAddBinding;
import app.databinding2.ShopAddressManagerBinding;
import app.databinding2.ShopCartBinding;
import app.databinding2.ShopEvalBinding;
import app.databinding2.ShopMakeOrderBinding;
import app.databinding2.BillInfoBinding;
import app.databinding2.LayoutShopWebviewBinding;
import app.databinding2.PopSelectCameraBinding;
import app.databinding2.WeixinBinding;
import app.databinding2.ActivityBusinessBinding;
import app.databinding2.ActivityCallerBinding;
import app.databinding2.ActivityCircleListBinding;
import app.databinding2.ActivityCleanBinding;
import app.databinding2.ActivityClipHeadBinding;
import app.databinding2.ActivityCommentBinding;
import app.databinding2.ActivityComplaintBinding;
import app.databinding2.ActivityComplaintListBinding;
import app.databinding2.ActivityFollowCommentBinding;
import app.databinding2.ActivityGoodsListBinding;
import app.databinding2.ActivityHighBinding;
import app.databinding2.ActivityHintBinding;
import app.databinding2.ActivityHouseBinding;
import app.databinding2.ActivityHouseRoomSignSelectBinding;
import app.databinding2.ActivityHouseUserBinding;
import app.databinding2.ActivityInviteBinding;
import app.databinding2.ActivityLoginBinding;
import app.databinding2.ActivityMainBinding;
import app.databinding2.ActivityMyPostBinding;
import app.databinding2.ActivityNotifyBinding;
import app.databinding2.ActivityOpenDoorBinding;

import thwy.cust.android.R;

/**
 * Overrides the lookup hooks of DataBinderMapper with fixed tables written as switch statements.
 * It declares no instance fields, so every call's result depends only on its arguments and the
 * static key array in InnerBrLookup.
 */
class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Nothing needs setting up, because every lookup below is a switch over constants and reads no
   * instance state.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Resolves a single-root layout. layoutId picks a case from a chain of switch blocks, and the
   * root view's tag is checked against the tag string for that layout. The matching binding is
   * then constructed with bindingComponent passed through unchanged. A missing tag throws
   * RuntimeException, and a tag for another layout or suffix throws IllegalArgumentException. An
   * id that matches no case in any block returns null rather than throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // The cases are spread over many switch statements that have no default branch. A layoutId not
    // matched here drops out of this block and is tried by the next one, so only the final return
    // sees an id that no block knows. Every case returns or throws, so no case ever falls through
    // into the one below it.
    switch(layoutId) {
      // activity_about is bound by AboutActivityBinding. Class names in this method do not follow
      // the layout names in a fixed pattern, so the class a layout maps to must be read from its
      // case and not derived from the layout name.
      case R.layout.activity_about: {
        // The tag is read from the root view passed in; for this layout only the string
        // layout/activity_about_0 is accepted.
        final Object tag = view.getTag();
        // A null tag is rejected first so the error says the tag is missing. Without this check
        // the equals test below would also fail and report the null as an invalid tag instead.
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        // equals is called on the literal, so the comparison never dereferences the tag. A
        // non-String tag, a tag for another layout, or a tag with another suffix such as
        // layout/activity_about_1 all fail here. In each case the tag's string form is copied into
        // the exception message.
        if (!"layout/activity_about_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        // The binding wraps the view it was given; this method never inflates a layout itself, it
        // only checks and wraps.
        return new AboutActivityBinding(bindingComponent, view);
      }
      // activity_accuse maps to AccuseActivityBinding, which puts the words in the reverse order
      // of the layout name. The item layout item_accuse further down maps to AccuseItemBinding in
      // the same way.
      case R.layout.activity_accuse: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_accuse_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_accuse is invalid. Received: " + tag);
        }
        return new AccuseActivityBinding(bindingComponent, view);
      }
      // Each case is a braced block with its own final tag local. Editing the tag string of
      // activity_accuse_commit therefore cannot affect the neighbouring activity_accuse case, even
      // though the names share a prefix.
      case R.layout.activity_accuse_commit: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_accuse_commit_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_accuse_commit is invalid. Received: " + tag);
        }
        // ActivityAccuseCommitBinding is a separate class from ActivityAccuseBinding-style names;
        // it is the class for the commit layout, unrelated to AccuseActivityBinding above.
        return new ActivityAccuseCommitBinding(bindingComponent, view);
      }
    }
    // Reached only when the first switch matched nothing. An id handled in the block above never
    // arrives here, because each case there ends in a return or a throw.
    switch(layoutId) {
      // activity_allwork keeps its name in ActivityAllworkBinding. The item layout
      // item_all_work_item, handled later, maps to ItemAllWorkBinding, so the two similar names
      // lead to different classes.
      case R.layout.activity_allwork: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_allwork_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_allwork is invalid. Received: " + tag);
        }
        return new ActivityAllworkBinding(bindingComponent, view);
      }
      // activity_bill_info is bound by BillInfoBinding. The class drops both the activity prefix
      // and nothing else, so searching for an ActivityBillInfo class finds nothing.
      case R.layout.activity_bill_info: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_bill_info_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_bill_info is invalid. Received: " + tag);
        }
        return new BillInfoBinding(bindingComponent, view);
      }
      // activity_business maps to ActivityBusinessBinding. The related item layout
      // item_business_classify maps to BusinessClassifyItemBinding, a class whose name does not
      // start with Item.
      case R.layout.activity_business: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_business_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_business is invalid. Received: " + tag);
        }
        return new ActivityBusinessBinding(bindingComponent, view);
      }
      // activity_caller, activity_request_caller and item_caller are three distinct layouts. Each
      // has its own tag string, so a view inflated from one cannot be bound through another's id.
      case R.layout.activity_caller: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_caller_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_caller is invalid. Received: " + tag);
        }
        return new ActivityCallerBinding(bindingComponent, view);
      }
      // activity_circle_list maps to ActivityCircleListBinding; the item layout item_circletype is
      // a separate case with its own class.
      case R.layout.activity_circle_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_circle_list_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_circle_list is invalid. Received: " + tag);
        }
        return new ActivityCircleListBinding(bindingComponent, view);
      }
      // Example of the missing-tag path: a root view with no tag passed with this id throws
      // RuntimeException with the message view must have a tag, and ActivityCleanBinding is never
      // constructed.
      case R.layout.activity_clean: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_clean_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_clean is invalid. Received: " + tag);
        }
        return new ActivityCleanBinding(bindingComponent, view);
      }
      // activity_clip_head maps to ActivityClipHeadBinding and follows the usual tag pattern of
      // layout/ plus the layout name plus _0.
      case R.layout.activity_clip_head: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_clip_head_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_clip_head is invalid. Received: " + tag);
        }
        return new ActivityClipHeadBinding(bindingComponent, view);
      }
      // activity_comment is handled here, while activity_follow_comment sits in the last block of
      // the method. Finding one does not mean the other is in the same switch.
      case R.layout.activity_comment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_comment_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
        }
        return new ActivityCommentBinding(bindingComponent, view);
      }
      // activity_complaint and activity_complaint_list are checked against different strings. A
      // view tagged layout/activity_complaint_list_0 passed with the activity_complaint id
      // therefore throws IllegalArgumentException naming activity_complaint.
      case R.layout.activity_complaint: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_complaint_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_complaint is invalid. Received: " + tag);
        }
        return new ActivityComplaintBinding(bindingComponent, view);
      }
      // Last case of this block. An unmatched id leaves the switch here without any default branch
      // and moves on to the next switch.
      case R.layout.activity_complaint_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_complaint_list_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_complaint_list is invalid. Received: " + tag);
        }
        return new ActivityComplaintListBinding(bindingComponent, view);
      }
    }
    // This block holds only two cases. Splitting the cases over blocks changes how many switch
    // statements an unmatched id passes through, but not which case runs for a known id.
    switch(layoutId) {
      // activity_high maps to ActivityHighBinding with the standard tag layout/activity_high_0.
      case R.layout.activity_high: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_high_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_high is invalid. Received: " + tag);
        }
        return new ActivityHighBinding(bindingComponent, view);
      }
      // activity_hint is a different layout from item_small_hint further down, and each has its
      // own binding class.
      case R.layout.activity_hint: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_hint_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_hint is invalid. Received: " + tag);
        }
        return new ActivityHintBinding(bindingComponent, view);
      }
    }
    // Another short block. It starts the house-related layouts; the item and dialog house layouts
    // are matched in later blocks.
    switch(layoutId) {
      // activity_house, dialog_house and item_house are distinct layouts. They map to
      // ActivityHouseBinding, DialogHouseBinding and HouseItemBinding respectively, so the word
      // order in the class names varies.
      case R.layout.activity_house: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_house_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_house is invalid. Received: " + tag);
        }
        return new ActivityHouseBinding(bindingComponent, view);
      }
      // activity_house_room_sign_select has the longest tag in this group. The full string must
      // match exactly, so a shortened or reordered name is rejected.
      case R.layout.activity_house_room_sign_select: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_house_room_sign_select_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_house_room_sign_select is invalid. Received: " + tag);
        }
        return new ActivityHouseRoomSignSelectBinding(bindingComponent, view);
      }
      // activity_house_user maps to ActivityHouseUserBinding. item_house_user, matched later, maps
      // to ItemHouseUserBinding.
      case R.layout.activity_house_user: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_house_user_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_house_user is invalid. Received: " + tag);
        }
        return new ActivityHouseUserBinding(bindingComponent, view);
      }
    }
    // Block for the invite, login and main layouts. It is reached only after all earlier blocks
    // failed to match.
    switch(layoutId) {
      // activity_invite maps to ActivityInviteBinding.
      case R.layout.activity_invite: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_invite_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
        }
        return new ActivityInviteBinding(bindingComponent, view);
      }
      // activity_login maps to ActivityLoginBinding. Its tag must be layout/activity_login_0
      // exactly; a tag differing only in case fails, because String.equals is case-sensitive.
      case R.layout.activity_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_login_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        return new ActivityLoginBinding(bindingComponent, view);
      }
      // Trace: R.layout.activity_main with a root tagged layout/activity_main_0 passes both checks
      // and returns a new ActivityMainBinding. The same id with a root tagged
      // layout/activity_login_0 throws IllegalArgumentException naming activity_main and showing
      // the received tag.
      case R.layout.activity_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_main_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        return new ActivityMainBinding(bindingComponent, view);
      }
    }
    // Block of four layouts from notify to parcel.
    switch(layoutId) {
      // activity_notify maps to ActivityNotifyBinding.
      case R.layout.activity_notify: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_notify_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_notify is invalid. Received: " + tag);
        }
        return new ActivityNotifyBinding(bindingComponent, view);
      }
      // activity_open_door maps to ActivityOpenDoorBinding.
      case R.layout.activity_open_door: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_open_door_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_open_door is invalid. Received: " + tag);
        }
        return new ActivityOpenDoorBinding(bindingComponent, view);
      }
      // activity_opinion maps to ActivityOpinionBinding, imported from app.databinding2 like most
      // bindings here.
      case R.layout.activity_opinion: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_opinion_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_opinion is invalid. Received: " + tag);
        }
        return new ActivityOpinionBinding(bindingComponent, view);
      }
      // activity_parcel and item_parcel are separate cases, bound by ActivityParcelBinding and
      // ItemParcelBinding.
      case R.layout.activity_parcel: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_parcel_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_parcel is invalid. Received: " + tag);
        }
        return new ActivityParcelBinding(bindingComponent, view);
      }
    }
    // Largest block in the method, running from payment to retrieve. Layouts sort alphabetically
    // here, but the block boundaries elsewhere do not follow a single rule, so a new case can go
    // in any block.
    switch(layoutId) {
      // activity_payment is one of several payment layouts. fragment_payment_new,
      // fragment_payment_history and activity_payresult each have their own case and class.
      case R.layout.activity_payment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_payment_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        return new ActivityPaymentBinding(bindingComponent, view);
      }
      // activity_payresult is spelled as one word in both the tag and ActivityPayresultBinding.
      case R.layout.activity_payresult: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_payresult_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_payresult is invalid. Received: " + tag);
        }
        return new ActivityPayresultBinding(bindingComponent, view);
      }
      // activity_platform maps to ActivityPlatformBinding; the row layout item_platform maps to
      // ItemPlatformBinding.
      case R.layout.activity_platform: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_platform_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_platform is invalid. Received: " + tag);
        }
        return new ActivityPlatformBinding(bindingComponent, view);
      }
      // activity_post_details is bound by PostDetailsBinding, dropping the activity prefix. The
      // same pattern holds for posting, pre_store, property and the receipt layouts that follow.
      case R.layout.activity_post_details: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_post_details_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_post_details is invalid. Received: " + tag);
        }
        return new PostDetailsBinding(bindingComponent, view);
      }
      // activity_posting maps to PostingBinding.
      case R.layout.activity_posting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_posting_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_posting is invalid. Received: " + tag);
        }
        return new PostingBinding(bindingComponent, view);
      }
      // activity_pre_store maps to PreStoreBinding, while item_pre_store keeps its prefix in
      // ItemPreStoreBinding.
      case R.layout.activity_pre_store: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_pre_store_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_pre_store is invalid. Received: " + tag);
        }
        return new PreStoreBinding(bindingComponent, view);
      }
      // activity_property maps to PropertyBinding; item_property maps to ItemPropertyBinding.
      case R.layout.activity_property: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_property_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_property is invalid. Received: " + tag);
        }
        return new PropertyBinding(bindingComponent, view);
      }
      // activity_receipt maps to ReceiptBinding. Four receipt screens follow with their own tags,
      // so a receipt view must carry the tag of its exact variant.
      case R.layout.activity_receipt: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_receipt_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_receipt is invalid. Received: " + tag);
        }
        return new ReceiptBinding(bindingComponent, view);
      }
      // activity_receipt_detail maps to ReceiptDetailBinding.
      case R.layout.activity_receipt_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_receipt_detail_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_receipt_detail is invalid. Received: " + tag);
        }
        return new ReceiptDetailBinding(bindingComponent, view);
      }
      // activity_receipt_history maps to ReceiptHistoryBinding. item_receipt_history is the item
      // counterpart with ItemReceiptHistoryBinding.
      case R.layout.activity_receipt_history: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_receipt_history_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_receipt_history is invalid. Received: " + tag);
        }
        return new ReceiptHistoryBinding(bindingComponent, view);
      }
      // activity_receipt_record maps to ReceiptRecordBinding.
      case R.layout.activity_receipt_record: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_receipt_record_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_receipt_record is invalid. Received: " + tag);
        }
        return new ReceiptRecordBinding(bindingComponent, view);
      }
      // activity_register maps to RegisterBinding, again without the activity prefix.
      case R.layout.activity_register: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_register_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        return new RegisterBinding(bindingComponent, view);
      }
      // activity_remove_user keeps its prefix in ActivityRemoveUserBinding. fragment_remove_user
      // and item_house_remove are separate cases with separate classes.
      case R.layout.activity_remove_user: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_remove_user_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_remove_user is invalid. Received: " + tag);
        }
        return new ActivityRemoveUserBinding(bindingComponent, view);
      }
      // activity_repair and activity_repair_detail are checked independently against their own tag
      // strings.
      case R.layout.activity_repair: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_repair_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_repair is invalid. Received: " + tag);
        }
        return new ActivityRepairBinding(bindingComponent, view);
      }
      case R.layout.activity_repair_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_repair_detail_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_repair_detail is invalid. Received: " + tag);
        }
        return new ActivityRepairDetailBinding(bindingComponent, view);
      }
      // activity_request_caller and activity_request_user share a prefix but not a tag, so each
      // must be passed with its own id.
      case R.layout.activity_request_caller: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_request_caller_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_request_caller is invalid. Received: " + tag);
        }
        return new ActivityRequestCallerBinding(bindingComponent, view);
      }
      case R.layout.activity_request_user: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_request_user_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_request_user is invalid. Received: " + tag);
        }
        return new ActivityRequestUserBinding(bindingComponent, view);
      }
      // activity_retrieve closes this block; an id still unmatched continues to the next switch.
      case R.layout.activity_retrieve: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_retrieve_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_retrieve is invalid. Received: " + tag);
        }
        return new ActivityRetrieveBinding(bindingComponent, view);
      }
    }
    // Block for the activity layouts from special_services to user_proving.
    switch(layoutId) {
      // activity_special_services maps to ActivitySpecialServicesBinding. The item layout
      // item_my_special_services maps to ItemMySpecialServicesBinding.
      case R.layout.activity_special_services: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_special_services_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_special_services is invalid. Received: " + tag);
        }
        return new ActivitySpecialServicesBinding(bindingComponent, view);
      }
      // activity_splash maps to ActivitySplashBinding.
      case R.layout.activity_splash: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_splash_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        return new ActivitySplashBinding(bindingComponent, view);
      }
      // activity_storeup is spelled as one word in both the tag and ActivityStoreupBinding.
      case R.layout.activity_storeup: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_storeup_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_storeup is invalid. Received: " + tag);
        }
        return new ActivityStoreupBinding(bindingComponent, view);
      }
      // activity_tslkey maps to ActivityTslkeyBinding, while the item layout item_tslkey maps to
      // TslKeyItemBinding with different capitalisation.
      case R.layout.activity_tslkey: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_tslkey_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_tslkey is invalid. Received: " + tag);
        }
        return new ActivityTslkeyBinding(bindingComponent, view);
      }
      // activity_user_detail maps to ActivityUserDetailBinding.
      case R.layout.activity_user_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_user_detail_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_user_detail is invalid. Received: " + tag);
        }
        return new ActivityUserDetailBinding(bindingComponent, view);
      }
      // activity_user_proving maps to ActivityUserProvingBinding.
      case R.layout.activity_user_proving: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_user_proving_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_user_proving is invalid. Received: " + tag);
        }
        return new ActivityUserProvingBinding(bindingComponent, view);
      }
    }
    // Block for the two phone dialogs.
    switch(layoutId) {
      // dialog_phone and dialog_phone_list are distinct, so a list dialog view tagged
      // layout/dialog_phone_list_0 fails if passed with the dialog_phone id.
      case R.layout.dialog_phone: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_phone_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for dialog_phone is invalid. Received: " + tag);
        }
        return new DialogPhoneBinding(bindingComponent, view);
      }
      case R.layout.dialog_phone_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_phone_list_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for dialog_phone_list is invalid. Received: " + tag);
        }
        return new DialogPhoneListBinding(bindingComponent, view);
      }
    }
    // This block mixes dialog layouts with the first fragment layouts. Block membership only
    // groups cases and carries no other meaning.
    switch(layoutId) {
      // dialog_select maps to DialogSelectBinding. It is not the same as dialog_base_select, which
      // maps to a class from the app.databinding package.
      case R.layout.dialog_select: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_select_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for dialog_select is invalid. Received: " + tag);
        }
        return new DialogSelectBinding(bindingComponent, view);
      }
      // dialog_sex maps to DialogSexBinding.
      case R.layout.dialog_sex: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_sex_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for dialog_sex is invalid. Received: " + tag);
        }
        return new DialogSexBinding(bindingComponent, view);
      }
      // dialog_type_select maps to DialogTypeSelectBinding.
      case R.layout.dialog_type_select: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_type_select_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for dialog_type_select is invalid. Received: " + tag);
        }
        return new DialogTypeSelectBinding(bindingComponent, view);
      }
      // fragment_community is bound by CommunityFragmentBinding, with the words swapped relative
      // to the layout name.
      case R.layout.fragment_community: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_community_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
        }
        return new CommunityFragmentBinding(bindingComponent, view);
      }
      // fragment_design maps to DesignFragmentBinding, following the same swapped order.
      case R.layout.fragment_design: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_design_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for fragment_design is invalid. Received: " + tag);
        }
        return new DesignFragmentBinding(bindingComponent, view);
      }
    }
    // Block for the remaining fragments and the shared title bar include.
    switch(layoutId) {
      // fragment_index maps to IndexFragmentBinding.
      case R.layout.fragment_index: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_index_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
        }
        return new IndexFragmentBinding(bindingComponent, view);
      }
      // fragment_lease maps to LeaseFragmentBinding.
      case R.layout.fragment_lease: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_lease_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for fragment_lease is invalid. Received: " + tag);
        }
        return new LeaseFragmentBinding(bindingComponent, view);
      }
      // fragment_payment_history maps to PaymentHistoryFragmentBinding. fragment_payment_new, just
      // below, keeps the Fragment prefix in FragmentPaymentNewBinding instead.
      case R.layout.fragment_payment_history: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_payment_history_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for fragment_payment_history is invalid. Received: " + tag);
        }
        return new PaymentHistoryFragmentBinding(bindingComponent, view);
      }
      case R.layout.fragment_payment_new: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_payment_new_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for fragment_payment_new is invalid. Received: " + tag);
        }
        return new FragmentPaymentNewBinding(bindingComponent, view);
      }
      // fragment_presenter_user maps to FragmentPresenterUserBinding.
      case R.layout.fragment_presenter_user: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_presenter_user_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for fragment_presenter_user is invalid. Received: " + tag);
        }
        return new FragmentPresenterUserBinding(bindingComponent, view);
      }
      // fragment_remove_user maps to FragmentRemoveUserBinding.
      case R.layout.fragment_remove_user: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_remove_user_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for fragment_remove_user is invalid. Received: " + tag);
        }
        return new FragmentRemoveUserBinding(bindingComponent, view);
      }
      // fragment_shang_shop maps to FragmentShangShopBinding.
      case R.layout.fragment_shang_shop: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_shang_shop_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for fragment_shang_shop is invalid. Received: " + tag);
        }
        return new FragmentShangShopBinding(bindingComponent, view);
      }
      // fragment_user maps to FragmentUserBinding.
      case R.layout.fragment_user: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/fragment_user_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        return new FragmentUserBinding(bindingComponent, view);
      }
      // include_titlebar_new goes through the same single-view path as the full screens; its root
      // must carry the tag layout/include_titlebar_new_0.
      case R.layout.include_titlebar_new: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/include_titlebar_new_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for include_titlebar_new is invalid. Received: " + tag);
        }
        return new IncludeTitlebarNewBinding(bindingComponent, view);
      }
    }
    // First block of item layouts.
    switch(layoutId) {
      // item_accuse maps to AccuseItemBinding.
      case R.layout.item_accuse: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_accuse_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_accuse is invalid. Received: " + tag);
        }
        return new AccuseItemBinding(bindingComponent, view);
      }
      // item_address_manager is bound by ItemAddressBinding, whose name drops the manager part.
      // layout_shop_address_manager is a different layout with ShopAddressManagerBinding.
      case R.layout.item_address_manager: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_address_manager_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_address_manager is invalid. Received: " + tag);
        }
        return new ItemAddressBinding(bindingComponent, view);
      }
      // item_all_work_item maps to ItemAllWorkBinding, which drops the trailing item from the
      // layout name.
      case R.layout.item_all_work_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_all_work_item_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_all_work_item is invalid. Received: " + tag);
        }
        return new ItemAllWorkBinding(bindingComponent, view);
      }
      // item_base_select is one of two bindings imported from app.databinding rather than
      // app.databinding2; the other is DialogBaseSelectBinding.
      case R.layout.item_base_select: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_base_select_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_base_select is invalid. Received: " + tag);
        }
        return new ItemBaseSelectBinding(bindingComponent, view);
      }
      // item_business_classify maps to BusinessClassifyItemBinding.
      case R.layout.item_business_classify: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_business_classify_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_business_classify is invalid. Received: " + tag);
        }
        return new BusinessClassifyItemBinding(bindingComponent, view);
      }
      // item_caller maps to ItemCallerBinding.
      case R.layout.item_caller: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_caller_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_caller is invalid. Received: " + tag);
        }
        return new ItemCallerBinding(bindingComponent, view);
      }
      // item_circletype maps to ItemCircletypeBinding.
      case R.layout.item_circletype: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_circletype_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_circletype is invalid. Received: " + tag);
        }
        return new ItemCircletypeBinding(bindingComponent, view);
      }
      // item_community maps to ItemCommunityBinding.
      case R.layout.item_community: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_community_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_community is invalid. Received: " + tag);
        }
        return new ItemCommunityBinding(bindingComponent, view);
      }
      // item_curren_fees_new keeps the spelling curren in both its tag and
      // ItemCurrenFeesNewBinding. Any rename must change both places together with the entry in
      // getLayoutId.
      case R.layout.item_curren_fees_new: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_curren_fees_new_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_curren_fees_new is invalid. Received: " + tag);
        }
        return new ItemCurrenFeesNewBinding(bindingComponent, view);
      }
    }
    // Block for item layouts from design to goods_list.
    switch(layoutId) {
      // item_design maps to ItemDesignBinding.
      case R.layout.item_design: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_design_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_design is invalid. Received: " + tag);
        }
        return new ItemDesignBinding(bindingComponent, view);
      }
      // item_dialog maps to ItemDialogBinding.
      case R.layout.item_dialog: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_dialog_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_dialog is invalid. Received: " + tag);
        }
        return new ItemDialogBinding(bindingComponent, view);
      }
      // item_fees_new maps to ItemFeesNewBinding, a separate class from the curren_fees variant
      // above.
      case R.layout.item_fees_new: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_fees_new_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_fees_new is invalid. Received: " + tag);
        }
        return new ItemFeesNewBinding(bindingComponent, view);
      }
      // item_goods_list is bound by GoodsItemBinding, so the list part of the layout name does not
      // appear in the class.
      case R.layout.item_goods_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_goods_list_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_goods_list is invalid. Received: " + tag);
        }
        return new GoodsItemBinding(bindingComponent, view);
      }
    }
    // Block for house and image item layouts.
    switch(layoutId) {
      // item_house maps to HouseItemBinding.
      case R.layout.item_house: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_house_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_house is invalid. Received: " + tag);
        }
        return new HouseItemBinding(bindingComponent, view);
      }
      // item_house_build_select maps to HouseBuildSelectBinding, dropping the item prefix.
      case R.layout.item_house_build_select: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_house_build_select_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_house_build_select is invalid. Received: " + tag);
        }
        return new HouseBuildSelectBinding(bindingComponent, view);
      }
      // item_house_remove maps to ItemHouseRemoveBinding, keeping the prefix unlike its
      // neighbours.
      case R.layout.item_house_remove: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_house_remove_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_house_remove is invalid. Received: " + tag);
        }
        return new ItemHouseRemoveBinding(bindingComponent, view);
      }
      // item_house_state maps to HouseStateItemBinding.
      case R.layout.item_house_state: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_house_state_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_house_state is invalid. Received: " + tag);
        }
        return new HouseStateItemBinding(bindingComponent, view);
      }
      // item_house_user maps to ItemHouseUserBinding.
      case R.layout.item_house_user: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_house_user_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_house_user is invalid. Received: " + tag);
        }
        return new ItemHouseUserBinding(bindingComponent, view);
      }
      // item_image, item_image_item and item_image_market_item are three layouts with three
      // classes and three tags.
      case R.layout.item_image: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_image_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        return new ItemImageBinding(bindingComponent, view);
      }
      case R.layout.item_image_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_image_item_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_image_item is invalid. Received: " + tag);
        }
        return new ItemImageItemBinding(bindingComponent, view);
      }
      case R.layout.item_image_market_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_image_market_item_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_image_market_item is invalid. Received: " + tag);
        }
        return new ItemImageMarketItemBinding(bindingComponent, view);
      }
    }
    // Block for the my_post and my_special_services items.
    switch(layoutId) {
      // item_my_post maps to ItemMyPostBinding; the screen activity_my_post, in the last block,
      // maps to ActivityMyPostBinding.
      case R.layout.item_my_post: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_my_post_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_my_post is invalid. Received: " + tag);
        }
        return new ItemMyPostBinding(bindingComponent, view);
      }
      case R.layout.item_my_special_services: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_my_special_services_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_my_special_services is invalid. Received: " + tag);
        }
        return new ItemMySpecialServicesBinding(bindingComponent, view);
      }
    }
    // Block for order, parcel, payment and platform items.
    switch(layoutId) {
      // item_order_state maps to ItemOrderStateBinding.
      case R.layout.item_order_state: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_order_state_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_order_state is invalid. Received: " + tag);
        }
        return new ItemOrderStateBinding(bindingComponent, view);
      }
      case R.layout.item_parcel: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_parcel_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_parcel is invalid. Received: " + tag);
        }
        return new ItemParcelBinding(bindingComponent, view);
      }
      // item_payment_bill_item maps to ItemPaymentBillItemBinding.
      case R.layout.item_payment_bill_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_payment_bill_item_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_payment_bill_item is invalid. Received: " + tag);
        }
        return new ItemPaymentBillItemBinding(bindingComponent, view);
      }
      case R.layout.item_payment_fees_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_payment_fees_item_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_payment_fees_item is invalid. Received: " + tag);
        }
        return new ItemPaymentFeesItemBinding(bindingComponent, view);
      }
      // item_payment_fees_title_item_new is bound by ItemPaymentFeesTitleItemBinding, which drops
      // the trailing new.
      case R.layout.item_payment_fees_title_item_new: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_payment_fees_title_item_new_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_payment_fees_title_item_new is invalid. Received: " + tag);
        }
        return new ItemPaymentFeesTitleItemBinding(bindingComponent, view);
      }
      // item_payment_fees_title_new maps to ItemPaymentFeesTitleBinding, also without new. Its
      // name is close to the previous case, so the two tags differ only by the item part.
      case R.layout.item_payment_fees_title_new: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_payment_fees_title_new_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_payment_fees_title_new is invalid. Received: " + tag);
        }
        return new ItemPaymentFeesTitleBinding(bindingComponent, view);
      }
      // item_payment_title maps to ItemPaymentTitleBinding.
      case R.layout.item_payment_title: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_payment_title_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_payment_title is invalid. Received: " + tag);
        }
        return new ItemPaymentTitleBinding(bindingComponent, view);
      }
      case R.layout.item_platform: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_platform_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_platform is invalid. Received: " + tag);
        }
        return new ItemPlatformBinding(bindingComponent, view);
      }
      // item_pre_store maps to ItemPreStoreBinding.
      case R.layout.item_pre_store: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_pre_store_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_pre_store is invalid. Received: " + tag);
        }
        return new ItemPreStoreBinding(bindingComponent, view);
      }
      // item_property maps to ItemPropertyBinding.
      case R.layout.item_property: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_property_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_property is invalid. Received: " + tag);
        }
        return new ItemPropertyBinding(bindingComponent, view);
      }
    }
    // Block for receipt item layouts.
    switch(layoutId) {
      // item_receipt_history maps to ItemReceiptHistoryBinding.
      case R.layout.item_receipt_history: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_receipt_history_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_receipt_history is invalid. Received: " + tag);
        }
        return new ItemReceiptHistoryBinding(bindingComponent, view);
      }
      // item_receipt_record maps to ItemReceiptRecordBinding.
      case R.layout.item_receipt_record: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_receipt_record_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_receipt_record is invalid. Received: " + tag);
        }
        return new ItemReceiptRecordBinding(bindingComponent, view);
      }
    }
    // Block for reviews, schedule and sec_kill items.
    switch(layoutId) {
      // item_reviews maps to ItemReviewsBinding.
      case R.layout.item_reviews: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_reviews_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_reviews is invalid. Received: " + tag);
        }
        return new ItemReviewsBinding(bindingComponent, view);
      }
      // item_schedule maps to ItemScheduleBinding.
      case R.layout.item_schedule: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_schedule_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_schedule is invalid. Received: " + tag);
        }
        return new ItemScheduleBinding(bindingComponent, view);
      }
      // item_sec_kill maps to ItemSecKillBinding.
      case R.layout.item_sec_kill: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_sec_kill_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_sec_kill is invalid. Received: " + tag);
        }
        return new ItemSecKillBinding(bindingComponent, view);
      }
    }
    // Block for the city list header and row.
    switch(layoutId) {
      // item_select_city_head is bound by CityHeadBinding, dropping both the item and select
      // parts.
      case R.layout.item_select_city_head: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_select_city_head_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_select_city_head is invalid. Received: " + tag);
        }
        return new CityHeadBinding(bindingComponent, view);
      }
      // item_select_city_item maps to CityItemBinding.
      case R.layout.item_select_city_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_select_city_item_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_select_city_item is invalid. Received: " + tag);
        }
        return new CityItemBinding(bindingComponent, view);
      }
    }
    // Block for shop and hint items.
    switch(layoutId) {
      // item_shop_top_kinds maps to ItemShopTopKindsBinding.
      case R.layout.item_shop_top_kinds: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_shop_top_kinds_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_shop_top_kinds is invalid. Received: " + tag);
        }
        return new ItemShopTopKindsBinding(bindingComponent, view);
      }
      // item_small_hint maps to ItemSmallHintBinding.
      case R.layout.item_small_hint: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_small_hint_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_small_hint is invalid. Received: " + tag);
        }
        return new ItemSmallHintBinding(bindingComponent, view);
      }
      // item_store_top_goods maps to ItemStoreTopGoodsBinding.
      case R.layout.item_store_top_goods: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_store_top_goods_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_store_top_goods is invalid. Received: " + tag);
        }
        return new ItemStoreTopGoodsBinding(bindingComponent, view);
      }
    }
    // Block for tips and tslkey items.
    switch(layoutId) {
      // item_tips_item maps to TipsItemBinding.
      case R.layout.item_tips_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_tips_item_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_tips_item is invalid. Received: " + tag);
        }
        return new TipsItemBinding(bindingComponent, view);
      }
      // item_tslkey maps to TslKeyItemBinding.
      case R.layout.item_tslkey: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_tslkey_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_tslkey is invalid. Received: " + tag);
        }
        return new TslKeyItemBinding(bindingComponent, view);
      }
    }
    // Block for the lease house layouts, all named with a layout_ prefix.
    switch(layoutId) {
      // layout_lease_house_detail maps to LeaseHouseDetailBinding. The layout_ prefix is part of
      // the resource name, so the tag reads layout/layout_lease_house_detail_0 with the word
      // layout twice.
      case R.layout.layout_lease_house_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/layout_lease_house_detail_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for layout_lease_house_detail is invalid. Received: " + tag);
        }
        return new LeaseHouseDetailBinding(bindingComponent, view);
      }
      // layout_lease_house_send maps to LeaseHouseSendBinding.
      case R.layout.layout_lease_house_send: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/layout_lease_house_send_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for layout_lease_house_send is invalid. Received: " + tag);
        }
        return new LeaseHouseSendBinding(bindingComponent, view);
      }
      // layout_lease_house_send_history maps to LeaseHouseSendHistoryBinding.
      case R.layout.layout_lease_house_send_history: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/layout_lease_house_send_history_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for layout_lease_house_send_history is invalid. Received: " + tag);
        }
        return new LeaseHouseSendHistoryBinding(bindingComponent, view);
      }
    }
    // Block for order and pay layouts.
    switch(layoutId) {
      // layout_my_order maps to MyOrderBinding.
      case R.layout.layout_my_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/layout_my_order_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for layout_my_order is invalid. Received: " + tag);
        }
        return new MyOrderBinding(bindingComponent, view);
      }
      // layout_order_detail maps to OrderDetailBinding.
      case R.layout.layout_order_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/layout_order_detail_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for layout_order_detail is invalid. Received: " + tag);
        }
        return new OrderDetailBinding(bindingComponent, view);
      }
      // layout_pay maps to PayBinding.
      case R.layout.layout_pay: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/layout_pay_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for layout_pay is invalid. Received: " + tag);
        }
        return new PayBinding(bindingComponent, view);
      }
    }
    // Block for the shop layouts.
    switch(layoutId) {
      // layout_shop_address_add maps to ShopAddressAddBinding.
      case R.layout.layout_shop_address_add: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/layout_shop_address_add_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for layout_shop_address_add is invalid. Received: " + tag);
        }
        return new ShopAddressAddBinding(bindingComponent, view);
      }
      case R.layout.layout_shop_address_manager: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/layout_shop_address_manager_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for layout_shop_address_manager is invalid. Received: " + tag);
        }
        return new ShopAddressManagerBinding(bindingComponent, view);
      }
      // layout_shop_cart maps to ShopCartBinding.
      case R.layout.layout_shop_cart: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/layout_shop_cart_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for layout_shop_cart is invalid. Received: " + tag);
        }
        return new ShopCartBinding(bindingComponent, view);
      }
      // layout_shop_eval maps to ShopEvalBinding.
      case R.layout.layout_shop_eval: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/layout_shop_eval_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for layout_shop_eval is invalid. Received: " + tag);
        }
        return new ShopEvalBinding(bindingComponent, view);
      }
      // layout_shop_make_order maps to ShopMakeOrderBinding.
      case R.layout.layout_shop_make_order: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/layout_shop_make_order_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for layout_shop_make_order is invalid. Received: " + tag);
        }
        return new ShopMakeOrderBinding(bindingComponent, view);
      }
      // layout_shop_webview keeps the Layout prefix in LayoutShopWebviewBinding, unlike the other
      // shop layouts. It is also separate from activity_webview, matched in the next block.
      case R.layout.layout_shop_webview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/layout_shop_webview_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for layout_shop_webview is invalid. Received: " + tag);
        }
        return new LayoutShopWebviewBinding(bindingComponent, view);
      }
    }
    // Final block. It collects layouts from several name groups, so a layout missing from the
    // alphabetical blocks above may be found here.
    switch(layoutId) {
      // activity_follow_comment maps to ActivityFollowCommentBinding.
      case R.layout.activity_follow_comment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_follow_comment_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_follow_comment is invalid. Received: " + tag);
        }
        return new ActivityFollowCommentBinding(bindingComponent, view);
      }
      // activity_goods_list maps to ActivityGoodsListBinding; item_goods_list maps to
      // GoodsItemBinding.
      case R.layout.activity_goods_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_goods_list_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_goods_list is invalid. Received: " + tag);
        }
        return new ActivityGoodsListBinding(bindingComponent, view);
      }
      case R.layout.activity_my_post: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_my_post_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_my_post is invalid. Received: " + tag);
        }
        return new ActivityMyPostBinding(bindingComponent, view);
      }
      // activity_select_city and activity_select_house map to ActivitySelectCityBinding and
      // ActivitySelectHouseBinding.
      case R.layout.activity_select_city: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_select_city_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_select_city is invalid. Received: " + tag);
        }
        return new ActivitySelectCityBinding(bindingComponent, view);
      }
      case R.layout.activity_select_house: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_select_house_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_select_house is invalid. Received: " + tag);
        }
        return new ActivitySelectHouseBinding(bindingComponent, view);
      }
      // activity_webview maps to ActivityWebviewBinding.
      case R.layout.activity_webview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/activity_webview_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        return new ActivityWebviewBinding(bindingComponent, view);
      }
      // alert_dialog maps to AlertDialogBinding.
      case R.layout.alert_dialog: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/alert_dialog_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for alert_dialog is invalid. Received: " + tag);
        }
        return new AlertDialogBinding(bindingComponent, view);
      }
      // dialog_base_select is built with DialogBaseSelectBinding from the app.databinding package.
      case R.layout.dialog_base_select: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_base_select_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for dialog_base_select is invalid. Received: " + tag);
        }
        return new DialogBaseSelectBinding(bindingComponent, view);
      }
      // dialog_house maps to DialogHouseBinding, and dialog_item_house, just below, maps to
      // DialogItemHouseBinding.
      case R.layout.dialog_house: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_house_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for dialog_house is invalid. Received: " + tag);
        }
        return new DialogHouseBinding(bindingComponent, view);
      }
      case R.layout.dialog_item_house: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_item_house_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for dialog_item_house is invalid. Received: " + tag);
        }
        return new DialogItemHouseBinding(bindingComponent, view);
      }
      // item_white maps to WhiteItemBinding.
      case R.layout.item_white: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/item_white_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for item_white is invalid. Received: " + tag);
        }
        return new WhiteItemBinding(bindingComponent, view);
      }
      // pop_select_camera maps to PopSelectCameraBinding.
      case R.layout.pop_select_camera: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/pop_select_camera_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for pop_select_camera is invalid. Received: " + tag);
        }
        return new PopSelectCameraBinding(bindingComponent, view);
      }
      // weixin maps to WeixinBinding; its tag follows the same layout/ plus name plus _0 pattern.
      case R.layout.weixin: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new java.lang.RuntimeException("view must have a tag");
        }
        if (!"layout/weixin_0".equals(tag)) {
          throw new java.lang.IllegalArgumentException("The tag for weixin is invalid. Received: " + tag);
        }
        return new WeixinBinding(bindingComponent, view);
      }
    }
    // Reached only when layoutId matched no case in any block. Returning null instead of throwing
    // leaves it to the caller to decide what an unknown id means; the view is not inspected at all
    // on this path.
    return null;
  }

  /**
   * Multi-root variant taking an array of root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // Returns null for any layout id and array, so no layout in this mapper produces a binding
    // through this path.
    return null;
  }

  /**
   * Turns a tag string into its R.layout id. It is the reverse of the tag checks in getDataBinder:
   * layout/item_image_0 gives R.layout.item_image, and that id with a view tagged
   * layout/item_image_0 makes getDataBinder build ItemImageBinding.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 before the switch. A string switch on a null value would throw
    // NullPointerException.
    if(tag == null) {
      return 0;
    }
    // A string switch matches by exact equality, and duplicate labels would not compile, so each
    // tag string maps to exactly one id. The case order is arbitrary and carries no priority.
    switch(tag) {
      // Each label must be spelled exactly like the literal compared in the matching case of
      // getDataBinder, including the layout/ prefix and the _0 suffix.
      case "layout/item_shop_top_kinds_0":
        return R.layout.item_shop_top_kinds;
      case "layout/item_image_0":
        return R.layout.item_image;
      case "layout/activity_opinion_0":
        return R.layout.activity_opinion;
      case "layout/layout_shop_make_order_0":
        return R.layout.layout_shop_make_order;
      case "layout/item_my_post_0":
        return R.layout.item_my_post;
      case "layout/layout_shop_cart_0":
        return R.layout.layout_shop_cart;
      case "layout/item_business_classify_0":
        return R.layout.item_business_classify;
      case "layout/activity_retrieve_0":
        return R.layout.activity_retrieve;
      case "layout/item_payment_fees_title_new_0":
        return R.layout.item_payment_fees_title_new;
      case "layout/layout_shop_eval_0":
        return R.layout.layout_shop_eval;
      case "layout/dialog_sex_0":
        return R.layout.dialog_sex;
      case "layout/activity_pre_store_0":
        return R.layout.activity_pre_store;
      case "layout/item_goods_list_0":
        return R.layout.item_goods_list;
      case "layout/fragment_payment_history_0":
        return R.layout.fragment_payment_history;
      case "layout/layout_shop_address_add_0":
        return R.layout.layout_shop_address_add;
      case "layout/activity_about_0":
        return R.layout.activity_about;
      case "layout/item_sec_kill_0":
        return R.layout.item_sec_kill;
      case "layout/include_titlebar_new_0":
        return R.layout.include_titlebar_new;
      case "layout/item_my_special_services_0":
        return R.layout.item_my_special_services;
      case "layout/item_property_0":
        return R.layout.item_property;
      case "layout/activity_receipt_history_0":
        return R.layout.activity_receipt_history;
      case "layout/layout_my_order_0":
        return R.layout.layout_my_order;
      case "layout/activity_user_proving_0":
        return R.layout.activity_user_proving;
      case "layout/fragment_design_0":
        return R.layout.fragment_design;
      case "layout/item_payment_title_0":
        return R.layout.item_payment_title;
      case "layout/item_schedule_0":
        return R.layout.item_schedule;
      case "layout/item_payment_bill_item_0":
        return R.layout.item_payment_bill_item;
      case "layout/activity_property_0":
        return R.layout.activity_property;
      // Example: layout/fragment_lease_0 returns R.layout.fragment_lease, while
      // layout/fragment_lease_1 or fragment_lease without the prefix matches nothing and ends at
      // the final return of 0.
      case "layout/fragment_lease_0":
        return R.layout.fragment_lease;
      case "layout/item_circletype_0":
        return R.layout.item_circletype;
      case "layout/activity_storeup_0":
        return R.layout.activity_storeup;
      case "layout/activity_repair_0":
        return R.layout.activity_repair;
      case "layout/dialog_base_select_0":
        return R.layout.dialog_base_select;
      case "layout/activity_payresult_0":
        return R.layout.activity_payresult;
      case "layout/dialog_phone_list_0":
        return R.layout.dialog_phone_list;
      case "layout/activity_post_details_0":
        return R.layout.activity_post_details;
      case "layout/activity_follow_comment_0":
        return R.layout.activity_follow_comment;
      case "layout/activity_receipt_detail_0":
        return R.layout.activity_receipt_detail;
      case "layout/activity_caller_0":
        return R.layout.activity_caller;
      case "layout/activity_posting_0":
        return R.layout.activity_posting;
      case "layout/layout_lease_house_send_history_0":
        return R.layout.layout_lease_house_send_history;
      case "layout/item_pre_store_0":
        return R.layout.item_pre_store;
      case "layout/fragment_remove_user_0":
        return R.layout.fragment_remove_user;
      case "layout/fragment_user_0":
        return R.layout.fragment_user;
      case "layout/dialog_item_house_0":
        return R.layout.dialog_item_house;
      case "layout/item_tips_item_0":
        return R.layout.item_tips_item;
      case "layout/item_dialog_0":
        return R.layout.item_dialog;
      case "layout/item_caller_0":
        return R.layout.item_caller;
      case "layout/dialog_phone_0":
        return R.layout.dialog_phone;
      case "layout/layout_order_detail_0":
        return R.layout.layout_order_detail;
      case "layout/item_payment_fees_title_item_new_0":
        return R.layout.item_payment_fees_title_item_new;
      // Tags that differ only slightly, such as item_payment_fees_title_item_new and
      // item_payment_fees_title_new, are separate labels; neither matches as a prefix of the
      // other.
      case "layout/item_order_state_0":
        return R.layout.item_order_state;
      case "layout/activity_complaint_list_0":
        return R.layout.activity_complaint_list;
      case "layout/fragment_community_0":
        return R.layout.fragment_community;
      case "layout/layout_pay_0":
        return R.layout.layout_pay;
      case "layout/fragment_payment_new_0":
        return R.layout.fragment_payment_new;
      case "layout/activity_open_door_0":
        return R.layout.activity_open_door;
      case "layout/item_address_manager_0":
        return R.layout.item_address_manager;
      case "layout/activity_accuse_commit_0":
        return R.layout.activity_accuse_commit;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/activity_my_post_0":
        return R.layout.activity_my_post;
      case "layout/activity_bill_info_0":
        return R.layout.activity_bill_info;
      case "layout/activity_invite_0":
        return R.layout.activity_invite;
      case "layout/activity_comment_0":
        return R.layout.activity_comment;
      case "layout/item_payment_fees_item_0":
        return R.layout.item_payment_fees_item;
      case "layout/item_house_state_0":
        return R.layout.item_house_state;
      case "layout/item_reviews_0":
        return R.layout.item_reviews;
      case "layout/activity_request_user_0":
        return R.layout.activity_request_user;
      case "layout/item_fees_new_0":
        return R.layout.item_fees_new;
      case "layout/item_receipt_record_0":
        return R.layout.item_receipt_record;
      case "layout/activity_clean_0":
        return R.layout.activity_clean;
      case "layout/activity_high_0":
        return R.layout.activity_high;
      case "layout/activity_hint_0":
        return R.layout.activity_hint;
      case "layout/item_receipt_history_0":
        return R.layout.item_receipt_history;
      case "layout/item_community_0":
        return R.layout.item_community;
      case "layout/fragment_presenter_user_0":
        return R.layout.fragment_presenter_user;
      case "layout/activity_parcel_0":
        return R.layout.activity_parcel;
      case "layout/activity_complaint_0":
        return R.layout.activity_complaint;
      // Example: layout/activity_main_0 returns R.layout.activity_main, the same id that selects
      // the ActivityMainBinding case in getDataBinder.
      case "layout/activity_main_0":
        return R.layout.activity_main;
      case "layout/activity_house_0":
        return R.layout.activity_house;
      case "layout/item_image_market_item_0":
        return R.layout.item_image_market_item;
      case "layout/item_design_0":
        return R.layout.item_design;
      case "layout/fragment_index_0":
        return R.layout.fragment_index;
      case "layout/item_image_item_0":
        return R.layout.item_image_item;
      case "layout/item_base_select_0":
        return R.layout.item_base_select;
      case "layout/activity_repair_detail_0":
        return R.layout.activity_repair_detail;
      case "layout/activity_special_services_0":
        return R.layout.activity_special_services;
      case "layout/item_parcel_0":
        return R.layout.item_parcel;
      case "layout/item_small_hint_0":
        return R.layout.item_small_hint;
      case "layout/activity_notify_0":
        return R.layout.activity_notify;
      case "layout/activity_house_user_0":
        return R.layout.activity_house_user;
      case "layout/layout_lease_house_send_0":
        return R.layout.layout_lease_house_send;
      case "layout/activity_circle_list_0":
        return R.layout.activity_circle_list;
      case "layout/activity_select_city_0":
        return R.layout.activity_select_city;
      case "layout/dialog_house_0":
        return R.layout.dialog_house;
      case "layout/layout_shop_address_manager_0":
        return R.layout.layout_shop_address_manager;
      case "layout/activity_clip_head_0":
        return R.layout.activity_clip_head;
      case "layout/item_platform_0":
        return R.layout.item_platform;
      case "layout/activity_webview_0":
        return R.layout.activity_webview;
      case "layout/alert_dialog_0":
        return R.layout.alert_dialog;
      case "layout/activity_payment_0":
        return R.layout.activity_payment;
      case "layout/activity_business_0":
        return R.layout.activity_business;
      case "layout/item_house_0":
        return R.layout.item_house;
      case "layout/activity_accuse_0":
        return R.layout.activity_accuse;
      case "layout/activity_receipt_record_0":
        return R.layout.activity_receipt_record;
      case "layout/item_select_city_head_0":
        return R.layout.item_select_city_head;
      // The curren spelling must match the getDataBinder case and the resource name exactly, or
      // this lookup returns 0 for a tag that getDataBinder accepts.
      case "layout/item_curren_fees_new_0":
        return R.layout.item_curren_fees_new;
      case "layout/item_all_work_item_0":
        return R.layout.item_all_work_item;
      case "layout/item_select_city_item_0":
        return R.layout.item_select_city_item;
      case "layout/item_house_remove_0":
        return R.layout.item_house_remove;
      case "layout/activity_platform_0":
        return R.layout.activity_platform;
      case "layout/activity_splash_0":
        return R.layout.activity_splash;
      case "layout/activity_request_caller_0":
        return R.layout.activity_request_caller;
      case "layout/item_white_0":
        return R.layout.item_white;
      case "layout/activity_goods_list_0":
        return R.layout.activity_goods_list;
      case "layout/item_store_top_goods_0":
        return R.layout.item_store_top_goods;
      case "layout/layout_shop_webview_0":
        return R.layout.layout_shop_webview;
      case "layout/activity_tslkey_0":
        return R.layout.activity_tslkey;
      case "layout/activity_user_detail_0":
        return R.layout.activity_user_detail;
      case "layout/item_house_user_0":
        return R.layout.item_house_user;
      case "layout/item_accuse_0":
        return R.layout.item_accuse;
      case "layout/weixin_0":
        return R.layout.weixin;
      case "layout/fragment_shang_shop_0":
        return R.layout.fragment_shang_shop;
      case "layout/activity_select_house_0":
        return R.layout.activity_select_house;
      case "layout/layout_lease_house_detail_0":
        return R.layout.layout_lease_house_detail;
      case "layout/activity_allwork_0":
        return R.layout.activity_allwork;
      case "layout/dialog_type_select_0":
        return R.layout.dialog_type_select;
      case "layout/activity_house_room_sign_select_0":
        return R.layout.activity_house_room_sign_select;
      case "layout/pop_select_camera_0":
        return R.layout.pop_select_camera;
      case "layout/item_house_build_select_0":
        return R.layout.item_house_build_select;
      case "layout/activity_register_0":
        return R.layout.activity_register;
      case "layout/activity_remove_user_0":
        return R.layout.activity_remove_user;
      case "layout/item_tslkey_0":
        return R.layout.item_tslkey;
      case "layout/activity_receipt_0":
        return R.layout.activity_receipt;
      case "layout/dialog_select_0":
        return R.layout.dialog_select;
      // Unknown tags break out instead of returning directly, so they share the final return with
      // nothing else in between.
      default:
        break;
    }
    // 0 is returned both for a null tag and for an unknown one, so a caller cannot tell the two
    // apart from the result.
    return 0;
  }

  /**
   * Maps a numeric binding id to its name by indexing InnerBrLookup.sKeys. With the one-entry
   * table, id 0 gives _all and any other id gives null.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Bounds check before indexing. Example: id -1 fails the first test and id 1 fails the second
    // because the length is 1, so both return null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Only reached for an index within the array; with the current table that means id 0.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holds the name table in a nested class. The array is created when the class is first
   * initialised, which happens on the first access to sKeys and not when DataBinderMapperImpl
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Index i holds the name for binding id i, so the order of entries is significant. The only
     * entry is _all, at index 0.
     */
    static String[] sKeys = new String[] {
      "_all"
    };
  }
}
