/*
 * Shows one other user's profile on a remote-driven screen. The left panel holds an avatar and the
 * like, write-letter and album buttons; the scrolling right panel holds labelled rows grouped
 * under section headers. onCreate reads the user id, sex, source and tag from the launching
 * intent, initViews sizes the panels and finds every view, and initFocusGroup registers the
 * focusable items with FocusManager under the key "ProfileActivity". Each onResume reapplies focus
 * and starts a user info request. Once profile is set, bindProfile fills the rows and calls six
 * section binders, which read that same shared object and rewrite some of its fields in place.
 * Clicks arrive through handleClick by view id, and the like action is kept in likeTask so that
 * onActivityResult can finish it.
 */
package com.cyvaza.tv.ui.activity.profile;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.j_libs.http.ImageLoader;
import com.cyvaza.j_libs.log.JLog;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.common.StringResources;
import com.cyvaza.tv.data.beans.profile.DetailedUserProfile;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.matchdb.impl.MatchDaoImpl;
import com.cyvaza.tv.net.UserInfoRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.MailSender;
import com.cyvaza.tv.utils.OptionUtil;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ScaleAnimations;
import com.cyvaza.tv.utils.ScreenUtils;
import com.cyvaza.tv.utils.ToastUtil;
import com.cyvaza.tv.utils.Util;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fields without an access modifier are package-visible, so the helper classes built here with
 * this activity as argument (ProfileHandler, ProfileFocusListener, ProfileStateCallback,
 * ProfileDataCallback and the rest) can reach them, since they are named unqualified and so live
 * in this package.
 */
public class ProfileActivity extends T_BaseActivity {

   RelativeLayout likeLayout;
   ImageView avatarView;
   ImageView coverView;
   private TextView nicknameView;
   private TextView nickText;
   private TextView ageText;
   TextView albumText;
   RelativeLayout writeLayout;
   private TextView tabBasicText;
   private TextView tabDetailText;
   private TextView locationText;
   private TextView heightText;
   private TextView marriageText;
   private TextView educationText;
   private TextView childrenText;
   private TextView salaryText;
   private TextView occupationText;
   private TextView memberLevelText;
   private TextView vehicleText;
   private TextView lifeHeaderText;
   private TextView lifeRowOneText;
   private TextView lifeRowTwoText;
   private TextView lifeRowThreeText;
   private TextView lifeRowFourText;
   private TextView lifeRowFiveText;
   private TextView lifeRowSixText;
   private TextView appearanceHeaderText;
   private TextView appearanceRowOneText;
   private TextView appearanceRowTwoText;
   private TextView appearanceRowThreeText;
   private TextView appearanceRowFourText;
   private TextView appearanceRowFiveText;
   private TextView appearanceRowSixText;
   private TextView appearanceRowSevenText;
   private TextView appearanceRowEightText;
   private TextView detailHeaderText;
   private TextView detailRowOneText;
   private TextView detailRowTwoText;
   private TextView detailRowThreeText;
   private TextView detailRowFourText;
   private TextView detailRowFiveText;
   private TextView detailRowSixText;
   private TextView detailRowSevenText;
   private TextView detailRowEightText;
   private TextView lifestyleHeaderText;
   private TextView lifestyleRowOneText;
   private TextView lifestyleRowTwoText;
   private TextView lifestyleRowThreeText;
   private TextView lifestyleRowFourText;
   private TextView lifestyleRowFiveText;
   private TextView hobbyHeaderText;
   private TextView hobbyRowOneText;
   private TextView hobbyRowTwoText;
   private TextView hobbyRowThreeText;
   private TextView hobbyRowFourText;
   private TextView hobbyRowFiveText;
   private TextView hobbyRowSixText;
   private TextView hobbyRowSevenText;
   private TextView hobbyRowEightText;
   private TextView matchHeaderText;
   private TextView matchRowOneText;
   private TextView matchRowTwoText;
   TextView followButton;
   private TextView moreButton;

   LinearLayout contentLayout;

   /**
    * These nine rows are the focusable lines of the right panel. Their names do not follow their
    * order in the focus chain: going by the ids initViews assigns, basicRowSeven sits sixth in
    * that chain and basicRowSix seventh.
    */
   private LinearLayout basicRowOne;
   private LinearLayout basicRowTwo;
   private LinearLayout basicRowThree;
   private LinearLayout basicRowFour;
   private LinearLayout basicRowFive;
   private LinearLayout basicRowSix;
   private LinearLayout basicRowSeven;
   private LinearLayout basicRowEight;
   private LinearLayout basicRowNine;

   TextView timeView;
   TextView dateView;

   RelativeLayout leftPanel;
   /**
    * Chosen in onCreate from the "sex" extra. It is shown on the avatar and cover before any image
    * loads, and it is passed to ImageLoader for the avatar.
    */
   int placeholderRes;
   /**
    * One of the three entries of maleBackgrounds or femaleBackgrounds, picked at random in
    * onCreate and applied to albumText in initViews.
    */
   private int backgroundRes;
   ScrollView scrollView;
   /**
    * Read from the "uid" extra and 0 when that extra is absent. It is used for the info and photo
    * requests, the like request and writing a letter.
    */
   private long userId;
   /**
    * The raw "sex" extra. Only the exact value "m" selects the male variants; null or any other
    * value selects the other ones.
    */
   private String gender;

   protected boolean isVisible = true;
   protected int tabIndex = 1;
   /**
    * The "src" extra, 0 by default, passed on to the info request and the like request.
    */
   private int source;
   private String tagView;
   /**
    * Starts true, so the like action is allowed until bindProfile, run while a login token and a
    * login user are present, replaces it with the result of MatchDaoImpl.isUnmatched for this
    * profile.
    */
   boolean isFollowing = true;

   /**
    * Id of the view that refreshFocus asks FocusManager to focus. It stays -1 until initFocusGroup
    * sets it to the id initViews uses for likeLayout.
    */
   int focusedId = -1;

   /**
    * Null until the first like request. onActivityResult calls into it for request code 1100, so
    * that result must follow a call to requestLike.
    */
   private MailSender likeTask;

   /**
    * Null until it is assigned outside the methods shown here. bindProfile does nothing while it
    * is null, but openAlbum reads it without a null check once photoUrls has entries.
    */
   DetailedUserProfile profile;
   private UserProfile selfProfile;
   protected boolean isLoaded = false;
   /**
    * Three drawables each. onCreate indexes these arrays with Random.nextInt(3), which returns 0,
    * 1 or 2, so any index stays within bounds as long as each array keeps three entries.
    */
   private int[] femaleBackgrounds = new int[] {
         2130837553, 2130837554, 2130837555 };
   private int[] maleBackgrounds = new int[] { 2130837556, 2130837557,
         2130837558 };

   /**
    * Passed whole as the "photoList" extra by openAlbum. It is initialised empty, and while it
    * stays empty the album click only shows a toast.
    */
   ArrayList < String > photoUrls = new ArrayList <String>();

   ArrayList < String > photoThumbs = new ArrayList <String>();

   /**
    * Scale applied in refreshFocus to the focused like or write layout; 1.15 makes it 15 percent
    * larger.
    */
   float focusScale = 1.15f;
   Handler handler = new ProfileHandler (this);

   /**
    * Registered in initViews for Intent.ACTION_TIME_TICK, which the system sends once a minute,
    * and unregistered in onDestroy. The two calls must stay paired.
    */
   private final BroadcastReceiver timeTickReceiver = new TimeTickReceiver (
         this);

   /**
    * Receives the id of the clicked focus item. Going by initViews, the three cases are
    * likeLayout, writeLayout and albumText, and any other id does nothing. Each handled case first
    * dispatches an event naming its own string resource, then writes a verbose log line.
    */
   final void handleClick (int viewId) {
      switch (viewId) {
         case 2131624143:
            DialogUtil.dispatchEvent (1, "点击事件", 2131427756);
            JLog.logVerbose("ProfileActivity", "点击有眼缘按钮");
            // An empty token means no login, so the click is routed to action 101000 with no
            // intent and the like is not sent.
            if (TextUtils.isEmpty(PrefsUtil.getToken())) {
               ActionRouter.getInstance().route(this, 101000, null);
            } else {
               // isFollowing false means bindProfile found this profile not unmatched, so instead
               // of a request the user sees toast 2131427674.
               if (isFollowing)
                  requestLike();
               else
                  ToastUtil.showToast(2131427674, false);
            }
            break;
         case 2131624145:
            DialogUtil.dispatchEvent (1, "点击事件", 2131427755);
            JLog.logVerbose("ProfileActivity", "点击写信按钮");
            if (TextUtils.isEmpty(PrefsUtil.getToken())) {
               ActionRouter.getInstance().route(this, 101000, null);
            } else {
               // Opens the letter writer in the "outbox" mode with an empty third string. The
               // nickname falls back to "" while the profile has not been loaded.
               Util.writeLetter (this, userId, "outbox", "", profile != null ? profile.nickname : "");
            }
            break;
         case 2131624126:
            DialogUtil.dispatchEvent (1, "点击事件", 2131427757);
            JLog.logVerbose("ProfileActivity", "跳转到相册浏览");
            // No login check here; openAlbum itself decides between routing and a toast.
            openAlbum ();
            break;
         default:
            break;
      }
   }

   // Highlights the header of the section with the given id.
   final void updateTabColors (int headerId) {
      // Each case id is one of the basic rows from initViews. For example, 2131624470 is
      // basicRowTwo and highlights tabBasicText, while 2131624522 is basicRowEight and highlights
      // hobbyHeaderText. In every case exactly one header gets color 2131099680 and the other
      // seven get 2131099702. basicRowOne's id and any non-row id fall to the default, which
      // leaves every header in 2131099702.
      switch (headerId) {
         case 2131624470:
            tabBasicText
                  .setTextColor (getResources ().getColor (2131099680));
            tabDetailText
                  .setTextColor (getResources ().getColor (2131099702));
            lifeHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            appearanceHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            detailHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            lifestyleHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            hobbyHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            matchHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            break;
         case 2131624473:
            tabBasicText
                  .setTextColor (getResources ().getColor (2131099702));
            tabDetailText
                  .setTextColor (getResources ().getColor (2131099680));
            lifeHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            appearanceHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            detailHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            lifestyleHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            hobbyHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            matchHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            break;
         case 2131624483:
            tabBasicText
                  .setTextColor (getResources ().getColor (2131099702));
            tabDetailText
                  .setTextColor (getResources ().getColor (2131099702));
            lifeHeaderText.setTextColor (
                  getResources ().getColor (2131099680));
            appearanceHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            detailHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            lifestyleHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            hobbyHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            matchHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            break;
         case 2131624508:
            tabBasicText
                  .setTextColor (getResources ().getColor (2131099702));
            tabDetailText
                  .setTextColor (getResources ().getColor (2131099702));
            lifeHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            appearanceHeaderText.setTextColor (
                  getResources ().getColor (2131099680));
            detailHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            lifestyleHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            hobbyHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            matchHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            break;
         case 2131624491:
            tabBasicText
                  .setTextColor (getResources ().getColor (2131099702));
            tabDetailText
                  .setTextColor (getResources ().getColor (2131099702));
            lifeHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            appearanceHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            detailHeaderText.setTextColor (
                  getResources ().getColor (2131099680));
            lifestyleHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            hobbyHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            matchHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            break;
         case 2131624501:
            tabBasicText
                  .setTextColor (getResources ().getColor (2131099702));
            tabDetailText
                  .setTextColor (getResources ().getColor (2131099702));
            lifeHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            appearanceHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            detailHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            lifestyleHeaderText.setTextColor (
                  getResources ().getColor (2131099680));
            hobbyHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            matchHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            break;
         case 2131624518:
            tabBasicText
                  .setTextColor (getResources ().getColor (2131099702));
            tabDetailText
                  .setTextColor (getResources ().getColor (2131099702));
            lifeHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            appearanceHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            detailHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            lifestyleHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            hobbyHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            matchHeaderText.setTextColor (
                  getResources ().getColor (2131099680));
            break;
         case 2131624522:
            tabBasicText
                  .setTextColor (getResources ().getColor (2131099702));
            tabDetailText
                  .setTextColor (getResources ().getColor (2131099702));
            lifeHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            appearanceHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            detailHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            lifestyleHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            hobbyHeaderText.setTextColor (
                  getResources ().getColor (2131099680));
            matchHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            break;
         default:
            tabBasicText
                  .setTextColor (getResources ().getColor (2131099702));
            tabDetailText
                  .setTextColor (getResources ().getColor (2131099702));
            lifeHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            appearanceHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            detailHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            lifestyleHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            hobbyHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            matchHeaderText.setTextColor (
                  getResources ().getColor (2131099702));
            break;
      }
   }

   /**
    * The group is keyed "ProfileActivity", the same key refreshFocus and onDestroy use. It must be
    * built after initViews, because every FocusItem takes a view reference that is null before
    * then.
    */
   private void initFocusGroup () {
      // Focus starts on the like layout, so the first refreshFocus in onResume lands there.
      focusedId = 2131624143;
      // The four ints after each view are ids of other items in this group, with -1 where there is
      // none. The first two form a chain through the buttons (like, write, album) and through the
      // rows in id order. The last two link across panels: each button points at basicRowTwo's id
      // and each row points back at likeLayout's id.
      FocusGroup fg = new FocusGroup ("ProfileActivity",
            new ProfileFocusListener(this),
            new FocusItem (likeLayout, -1, 2131624145,
                  -1, 2131624470),
            new FocusItem (writeLayout, 2131624143, 2131624126,
                  -1, 2131624470),
            new FocusItem (albumText, 2131624145, -1,
                  -1, 2131624470),
            new FocusItem (basicRowOne, -1, 2131624470,
                  2131624143, -1),
            new FocusItem (basicRowTwo, 2131624467, 2131624473,
                  2131624143, -1),
            new FocusItem (basicRowThree, 2131624470, 2131624483,
                  2131624143, -1),
            new FocusItem (basicRowFour, 2131624473, 2131624508,
                  2131624143, -1),
            new FocusItem (basicRowFive, 2131624483, 2131624491,
                  2131624143, -1),
            new FocusItem (basicRowSeven, 2131624508, 2131624501,
                  2131624143, -1),
            new FocusItem (basicRowSix, 2131624491, 2131624522,
                  2131624143, -1),
            new FocusItem (basicRowEight, 2131624501, 2131624518,
                  2131624143, -1),
            new FocusItem (basicRowNine, 2131624522, -1,
                  2131624143, -1)
      );
      // Until this runs, FocusManager knows nothing under "ProfileActivity", so requestFocusById
      // in refreshFocus depends on onCreate having finished.
      FocusManager.getInstance ().register (fg);
   }

   /**
    * Builds a fresh MailSender on every like click and replaces any earlier one in likeTask. That
    * way the later onActivityResult works on the most recent request, which sendIfNotSent starts.
    */
   private void requestLike () {
      likeTask = new MailSender(this, userId, source,
            106000, tagView,
            new ProfileStateCallback(this));
      likeTask.sendIfNotSent ();
   }

   /**
    * Routes to action 144000 carrying the nickname, sex and the full URL list. profile must be
    * non-null whenever photoUrls has entries, because its fields are read without a check.
    */
   private void openAlbum () {
      if (photoUrls != null && photoUrls.size () > 0) {
         Intent intent = new Intent();
         intent.putExtra("nick_name", profile.nickname);
         intent.putExtra("sex", profile.sex);
         intent.putExtra("photoList", photoUrls);
         ActionRouter.getInstance().route(this, 144000, intent);
      } else {
         // Reached when the list has no entries; the user gets string 2131427676 as a toast
         // instead of an empty album.
         ToastUtil.showToast(getString(2131427676), false);
      }
   }

   /**
    * Called from each onResume, so the profile is requested again every time the activity comes
    * back to the front. The loading indicator is shown before the request starts.
    */
   private void loadProfile () {
      LoadingHelper.showLoading (this);
      // The request carries source, userId and tagView, and the outcome goes to
      // ProfileDataCallback.
      new UserInfoRequest().queryUserInfo(new ProfileDataCallback(this),
            source, userId, tagView);
   }

   /**
    * Despite its name, this asks for the user's photos by userId and hands the result to
    * ProfileListCallback.
    */
   final void loadRelation () {
      (new UserInfoRequest ()).queryUserPhotos (new ProfileListCallback(this),
            userId);
   }

   /**
    * Fills the basic rows and then the six sections in a fixed order. It writes display text back
    * into workLocation and subLocation, and the section binders do the same with more fields, so
    * it expects a profile holding raw codes.
    */
   final void bindProfile () {
      StringBuilder sb = new StringBuilder ();
      if (profile != null) {
         // Without a token or a stored login user, isFollowing keeps its previous value, which is
         // true the first time, and the follow button is left as it is.
         if (!TextUtils.isEmpty (PrefsUtil.getToken()) && selfProfile != null) {
            isFollowing = new MatchDaoImpl().isUnmatched(profile.userId);
            // A profile that is not unmatched disables the button and marks it selected, so it can
            // no longer be pressed.
            if (!isFollowing) {
               followButton.setEnabled (false);
               followButton.setSelected (true);
            } else {
               followButton.setEnabled (true);
            }
         }

         // Both an empty URL and the literal text "null" leave the placeholder from initViews in
         // place.
         if (!TextUtils.isEmpty (profile.avatarUrl) && ! profile.avatarUrl.equals ("null")) {
            ImageLoader.getInstance ().displayImage (null, profile.avatarUrl, avatarView, placeholderRes,
                  placeholderRes);
         }

         nicknameView.setText (profile.nickname
               + getString (2131427592));
         nickText.setText (profile.nickname);
         // ageText actually shows the profile's encoded id formatted into 2131427593, not an age.
         ageText.setText (String.format (getString (2131427593),
               profile.getEncodedId ()));

         // locationText shows the signature; going by the fields used, here and in the next rows
         // the view names do not match the data they show.
         locationText.setText (profile.signature);

         // The suffix comes from profile.sex, whereas bindAppearanceInfo chooses by the intent's
         // gender. A null sex takes the second suffix, 2131427664.
         if ("m".equals (profile.sex)) {
            tabDetailText
                  .setText ((getString (2131427596) + getString (2131427663)));
         } else {
            tabDetailText
                  .setText ((getString (2131427596) + getString (2131427664)));
         }

         // The age goes into heightText and, a few lines below, the height goes into childrenText,
         // each formatted through its own format string.
         heightText.setText ((getString (2131427597) + String
               .format (getString (2131427671), profile.age)));
         marriageText.setText ((getString (2131427598) + StringResources
               .getLabelDirectB (profile.marriageStatus)));
         educationText
               .setText ((getString (2131427599) + StringResources
                     .getLabelClampedAlt (profile.education)));
         childrenText
               .setText ((getString (2131427600) + String.format (
                     getString (2131427672), profile.height)));
         int tempIndex = OptionUtil.indexOfDefault (profile.workLocation);
         String headline = OptionUtil.getDefaultOption (tempIndex);
         // Order matters here: both option indices are read from the raw workLocation and subLocation
         // before those fields are overwritten with display text. From then on the profile object
         // holds converted text, so binding the same object a second time would look up display
         // text instead of the raw values.
         profile.workLocation = headline;
         int optionIndex = OptionUtil.indexOfOption (tempIndex, profile.subLocation);
         String salary = OptionUtil.getOptionText (tempIndex, optionIndex, false);
         profile.subLocation = salary;
         // The two option texts are joined with no separator, so for example "A" and "B" show as
         // the label followed by "AB".
         salaryText.setText (getString (2131427601) + headline + salary);
         occupationText
               .setText ((getString (2131427602) + StringResources
                     .getLabelOneBasedAlt (profile.incomeRange)));
         // Both car and house go through getStringOrDefault with their description arrays. The
         // same house lookup appears again in bindDetailInfo's fifth row.
         memberLevelText.setText ((getString (2131427603) + StringResources
               .getStringOrDefault (com.cyvaza.tv.R.array.car_desc, profile.car)));
         vehicleText.setText ((getString (2131427604) + StringResources
               .getStringOrDefault (com.cyvaza.tv.R.array.housing_desc, profile.house)));


         // Each binder reads profile directly with no null check of its own; the null check above
         // is what guards them.
         bindLifeInfo ();
         bindAppearanceInfo ();
         bindDetailInfo ();
         bindLifestyleInfo ();
         bindHobbyInfo ();
         bindMatchInfo ();
      }
   }

   /**
    * Builds each row in a single reused StringBuilder, which is cleared before every row so that
    * no text carries over.
    */
   private void bindLifeInfo () {

      StringBuilder sb = new StringBuilder();

      sb.delete (0, sb.length ());
      sb.append (getString (2131427597));
      // Four cases on the two bounds, compared as strings. Both non-zero gives a range: minimum,
      // separator, maximum, suffix. Only one non-zero gives that value with its own suffix, for
      // example minimum "20" and maximum "0" give "20" plus string 2131427584. Both "0" gives a
      // fixed string. A null field does not equal "0", so it counts as non-zero and is appended as
      // the text "null".
      if ("0".equals (profile.matchMinAge)&&!"0".equals (profile.matchMaxAge)) {
         sb.append (profile.matchMaxAge).append (getString (2131427583));
      } else if (!"0".equals (profile.matchMinAge) && "0".equals (profile.matchMaxAge)) {
         sb.append (profile.matchMinAge).append (getString (2131427584));
      }else if ( "0".equals (profile.matchMinAge) && "0".equals (profile.matchMaxAge)) {
         sb.append (getResources ().getString (2131427582));
      }else {
         sb.append (profile.matchMinAge);
         sb.append (getString (2131427587));
         sb.append (profile.matchMaxAge).append (getString (2131427580));
      }
      lifeRowOneText.setText (sb.toString ());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427598));
      // The same marriage label as marriageText in bindProfile, here under the life section's own
      // prefix.
      sb.append (StringResources.getLabelDirectB (profile.marriageStatus));
      lifeRowTwoText.setText (sb.toString ());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427599));
      // Uses matchEducation, not education, but goes through the same label lookup as
      // educationText.
      sb.append (StringResources.getLabelClampedAlt (profile.matchEducation));
      lifeRowThreeText.setText (sb.toString ());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427600));
      // This uses the same four-way rule as the first life row, applied to the height bounds.
      if ("0".equals (profile.matchMinHeight)&&!"0".equals (profile.matchMaxHeight)) {
         sb.append (profile.matchMaxHeight).append (getString (2131427585));
      } else if (!"0".equals (profile.matchMinHeight) && "0".equals (profile.matchMaxHeight)) {
         sb.append (profile.matchMinHeight).append (getString (2131427586));
      }else if ( "0".equals (profile.matchMinHeight) && "0".equals (profile.matchMaxHeight)) {
         sb.append (getResources ().getString (2131427582));
      }else {
         sb.append (profile.matchMinHeight);
         sb.append (getString (2131427587));
         sb.append (profile.matchMaxHeight).append (getString (2131427581));
      }

      lifeRowFourText.setText (sb.toString ());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427616));
      // verified and hasPhoto go through two different binary label lookups, so their wording can
      // differ.
      sb.append (StringResources.getBinaryLabel (profile.verified));
      lifeRowFiveText.setText (sb.toString ());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427615)).append (StringResources.getBinaryLabelAlt (profile.hasPhoto));
      lifeRowSixText.setText (sb.toString());
   }

   /**
    * The first row picks its array from the intent's gender: "m" uses 2131492990, and anything
    * else, null included, uses 2131492989.
    */
   private void bindAppearanceInfo () {
      StringBuilder sb = new StringBuilder();
      sb.delete (0, sb.length ());
      if ("m".equals (gender)) {
         appearanceRowOneText.setText (getString (2131427634) + StringResources
               .getStringByTenValue (2131492990,
                     profile.level));

      } else {
         appearanceRowOneText.setText (getString (2131427634) + StringResources
               .getStringByTenValue (2131492989,
                     profile.level));
      }

      // The remaining rows each look up a numeric code in their own array through
      // getStringByNumber; only weight is formatted directly.
      appearanceRowTwoText.setText (getString (2131427638)
            + StringResources.getStringByNumber (2131492996,
                  profile.nativeCode));

      appearanceRowThreeText.setText (getString (2131427635)
            + StringResources.getStringByNumber (2131492993,
                  profile.constellation));

      appearanceRowFourText.setText (getString (2131427639)
            + StringResources.getStringByNumber (2131492997,
                  profile.smoking));

      appearanceRowFiveText.setText (getString (2131427636)
            + StringResources.getStringByNumber (2131492994,
                  profile.religion));

      sb.delete (0, sb.length ());
      sb.append (getString (2131427640));

      // A weight of 0 gives the default string 2131427588; any other is formatted into
      // 2131427673, for example 55 gives "55 kg".
      int i = profile.weight;
      if (i != 0) {
         sb.append (String.format (getString (2131427673), i));
      }else {
         sb.append (getString (2131427588));
      }
      appearanceRowSixText.setText (sb.toString ());
      // The seventh and eighth rows come after the weight row and use the same lookup pattern as
      // rows two to five.
      appearanceRowSevenText.setText (getString (2131427637)
            + StringResources.getStringByNumber (2131492995,
                  profile.hometown));

      appearanceRowEightText.setText (getString (2131427641)
            + StringResources.getStringByNumber (2131492998,
                  profile.siblingCount));

   }

   /**
    * Fills the detail section. It reassigns matchPref1, matchPref2, realName and phone to display
    * text, so these fields no longer hold raw codes after it returns.
    */
   private void bindDetailInfo () {
      StringBuilder sb = new StringBuilder();
      // familyDesc is shown as stored, without any lookup.
      detailRowOneText.setText(getString(2131427654) + profile.familyDesc);

      sb.delete(0, sb.length());
      sb.append(getString(2131427619));
      // The same read-then-overwrite order as in bindProfile applies: i and j come from the raw
      // matchPref2 and matchPref1, and only afterwards are both fields replaced with their display
      // strings.
      int i = OptionUtil.indexOfDefault(profile.matchPref2);
      int j = OptionUtil.indexOfOption(i, profile.matchPref1);
      String tags = OptionUtil.getDefaultOption(i);
      profile.matchPref2 = tags;
      String interests = OptionUtil.getOptionText(i, j, false);
      profile.matchPref1 = interests;

      // When both option texts are empty, the row shows string 2131427588, the fallback the other
      // sections also use. Otherwise the two texts are joined with no separator.
      if (TextUtils.isEmpty(tags) && TextUtils.isEmpty(interests)) {
         sb.append(getString(2131427588));
      } else {
         sb.append(tags + interests);
      }
      detailRowTwoText.setText(sb.toString());

      sb.delete(0, sb.length());
      sb.append(getString(2131427618));
      // The same pattern again for realName and phone, the home region codes. The indices must be taken before the
      // fields are reassigned.
      int k = OptionUtil.indexOfDefault (profile.realName);
      int m = OptionUtil.indexOfOption (k, profile.phone);
      String traffic = OptionUtil.getDefaultOption (k);
      profile.realName = traffic;
      String car = OptionUtil.getOptionText (k, m, false);
      profile.phone = car;
      // Same fallback rule as the second row: 2131427588 only when both parts are empty.
      if (TextUtils.isEmpty (traffic) && TextUtils.isEmpty (car)) {
         sb.append(getString (2131427588));
      } else {
         sb.append (traffic + car);
      }
      detailRowThreeText.setText (sb.toString ());

      sb.delete(0, sb.length());
      sb.append(getString(2131427622));
      // nationality is appended as stored; a null value appends the text "null".
      sb.append(profile.nationality);
      detailRowFourText.setText(sb.toString());

      sb.delete(0, sb.length());
      sb.append(getString(2131427624));
      sb.append(StringResources.getStringOrDefault(com.cyvaza.tv.R.array.housing_desc, profile.house));
      detailRowFiveText.setText(sb.toString());

      sb.delete(0, sb.length());
      sb.append(getString(2131427623));
      // bloodType is an int and one-based, so a bloodType of 1 looks up index 0 of
      // blood_type_desc.
      sb.append(StringResources.getStringOrDefault(com.cyvaza.tv.R.array.blood_type_desc, profile.bloodType - 1));
      detailRowSixText.setText(sb.toString());

      sb.delete(0, sb.length());
      sb.append(getString(2131427625));
      sb.append(StringResources.getLabelOneBasedC (profile.matchMinIncome));
      detailRowSevenText.setText(sb.toString());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427659));
      // likes is stored as text and one-based. Integer.parseInt throws NumberFormatException for
      // null or non-numeric text, so this field must hold decimal digits.
      int l = Integer.parseInt(profile.likes) - 1;
      sb.append (StringResources.getStringOrDefault (2131493012, l));
      detailRowEightText.setText (sb.toString ());
   }

   /**
    * Every row here parses a string field as a one-based code and subtracts 1 before the lookup,
    * so "1" selects index 0 and "0" gives -1. Each field must be decimal digits or
    * Integer.parseInt throws, and nothing in this class catches that.
    */
   private void bindLifestyleInfo () {

      StringBuilder sb = new StringBuilder();

      sb.delete (0, sb.length ());
      sb.append (getString (2131427620));
      sb.append (StringResources.getStringOrDefault (2131493011,
            Integer.parseInt (profile.visits) - 1));
      lifestyleRowOneText.setText (sb.toString ());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427649));
      sb.append (StringResources.getStringOrDefault (2131493003,
            Integer.parseInt (profile.income) - 1));
      lifestyleRowTwoText.setText (sb.toString ());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427657));
      sb.append (StringResources.getStringOrDefault (2131493010,
            Integer.parseInt (profile.childrenCount) - 1));
      lifestyleRowThreeText.setText (sb.toString ());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427650));
      sb.append (StringResources.getStringOrDefault (2131493004,
            Integer.parseInt (profile.carDesc) - 1));
      lifestyleRowFourText.setText (sb.toString ());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427656));
      sb.append (StringResources.getStringOrDefault (2131493009,
            Integer.parseInt (profile.wish) - 1));
      lifestyleRowFiveText.setText (sb.toString ());
   }

   /**
    * Most rows parse a one-based code. The fifth row divides by ten first, the fourth and seventh
    * use getStringByNumber, and the eighth joins several selections.
    */
   private void bindHobbyInfo () {

      StringBuilder sb = new StringBuilder();

      sb.delete (0, sb.length ());
      sb.append (getString (2131427645));
      sb.append (StringResources.getStringOrDefault (2131493000,
            Integer.parseInt (profile.medicalHistory) - 1));
      hobbyRowOneText.setText (sb.toString ());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427643));
      sb.append (StringResources.getStringOrDefault (2131492999,
            Integer.parseInt (profile.hobbies) - 1));
      hobbyRowTwoText.setText (sb.toString ());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427662));
      sb.append (StringResources.getStringOrDefault (2131493000,
            Integer.parseInt (profile.medicalHistory) - 1));
      hobbyRowThreeText.setText (sb.toString ());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427646));
      sb.append (StringResources.getStringByNumber (2131493001,
            profile.hobby));
      hobbyRowFourText.setText (sb.toString ());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427652));
      // The code is divided by ten before the one-based shift, using integer division. For example
      // "30" gives 3 - 1 = 2, "35" also gives 2, and anything under "10" gives -1.
      sb.append (StringResources.getStringOrDefault (2131493007,
            Integer.parseInt (profile.houseDesc) / 10 - 1));
      hobbyRowFiveText.setText (sb.toString ());

      // headline is shown as stored, and null is appended as the text "null".
      hobbyRowSixText.setText (getString (2131427661) + profile.headline);

      hobbyRowSevenText.setText (getString (2131427655)
            + StringResources.getStringByNumber (2131493008,
                  profile.matchLocation));

      sb.delete (0, sb.length ());
      sb.append (getString (2131427651));

      // A null array shows the fallback 2131427588. Otherwise the entries are joined with "/" and
      // no trailing slash, so three entries a, b, c give "a/b/c". An empty array leaves only the
      // label.
      String[] array = StringResources.getSelectedStrings (
            2131493006, profile.drinking);
      if (array != null) {
         for (int i = 0; i < array.length; i++) {
            sb.append (array[i]);
            if (i != array.length - 1) {
               sb.append ("/");
            }
         }
      } else {
         sb.append (getString (2131427588));
      }
      hobbyRowEightText.setText (sb.toString ());
   }

   /**
    * Both rows look up array 2131493016 with a one-based code, so each field must be decimal
    * digits for Integer.parseInt.
    */
   private void bindMatchInfo () {
      StringBuilder sb = new StringBuilder();

      sb.delete (0, sb.length ());
      sb.append (getString (2131427630));
      // The code is one-based; for example customField175 "1" gives index 0 in the list.
      sb.append (StringResources.getStringOrDefault (2131493016,
            Integer.parseInt (profile.customField175) - 1));
      matchRowOneText.setText (sb.toString ());

      sb.delete (0, sb.length ());
      sb.append (getString (2131427629));
      sb.append (StringResources.getStringOrDefault (2131493016,
            Integer.parseInt (profile.school) - 1));
      matchRowTwoText.setText (sb.toString ());

   }

   /**
    * Must run after setContentView, since every findViewById resolves against that layout. It also
    * needs placeholderRes and backgroundRes, which onCreate sets earlier.
    */
   protected void initViews () {
      nicknameView = (TextView) findViewById (2131624141);
      timeView = (TextView)findViewById (2131623981);
      dateView = (TextView)findViewById (2131623980);

      leftPanel = (RelativeLayout) findViewById (2131624142);
      scrollView = (ScrollView) findViewById (2131624127);
      likeLayout = (RelativeLayout) findViewById (2131624143);
      writeLayout = (RelativeLayout) findViewById (2131624145);

      avatarView = (ImageView) findViewById (2131624123);
      coverView = (ImageView) findViewById (2131624125);
      nickText = (TextView) findViewById (2131624468);
      ageText = (TextView) findViewById (2131624469);
      albumText = (TextView) findViewById (2131624126);
      moreButton = (TextView) findViewById (2131624146);
      followButton = (TextView) findViewById (2131624144);

      contentLayout = (LinearLayout) findViewById (2131624147);

      basicRowOne = (LinearLayout) findViewById (2131624467);
      basicRowTwo = (LinearLayout) findViewById (2131624470);
      basicRowThree = (LinearLayout) findViewById (2131624473);
      basicRowFour = (LinearLayout) findViewById (2131624483);
      basicRowSeven = (LinearLayout) findViewById (2131624491);
      basicRowSix = (LinearLayout) findViewById (2131624501);
      basicRowFive = (LinearLayout) findViewById (2131624508);
      basicRowEight = (LinearLayout) findViewById (2131624522);
      basicRowNine = (LinearLayout) findViewById (2131624518);

      tabBasicText = (TextView) findViewById (2131624471);
      locationText = (TextView) findViewById (2131624472);
      tabDetailText = (TextView) findViewById (2131624474);
      heightText = (TextView) findViewById (2131624475);
      marriageText = (TextView) findViewById (2131624476);
      educationText = (TextView) findViewById (2131624477);
      childrenText = (TextView) findViewById (2131624478);
      salaryText = (TextView) findViewById (2131624479);
      occupationText = (TextView) findViewById (2131624480);
      memberLevelText = (TextView) findViewById (2131624481);
      vehicleText = (TextView) findViewById (2131624482);

      lifeHeaderText = (TextView) findViewById (2131624484);
      lifeRowOneText = (TextView) findViewById (2131624485);
      lifeRowTwoText = (TextView) findViewById (2131624486);
      lifeRowThreeText = (TextView) findViewById (2131624487);
      lifeRowFourText = (TextView) findViewById (2131624488);
      lifeRowFiveText = (TextView) findViewById (2131624489);
      lifeRowSixText = (TextView) findViewById (2131624490);

      appearanceHeaderText = (TextView) findViewById (2131624509);
      appearanceRowOneText = (TextView) findViewById (2131624510);
      appearanceRowTwoText = (TextView) findViewById (2131624511);
      appearanceRowThreeText = (TextView) findViewById (2131624512);
      appearanceRowFourText = (TextView) findViewById (2131624513);
      appearanceRowFiveText = (TextView) findViewById (2131624514);
      appearanceRowSixText = (TextView) findViewById (2131624515);
      appearanceRowSevenText = (TextView) findViewById (2131624516);
      appearanceRowEightText = (TextView) findViewById (2131624517);

      detailHeaderText = (TextView) findViewById (2131624492);
      detailRowOneText = (TextView) findViewById (2131624493);
      detailRowTwoText = (TextView) findViewById (2131624494);
      detailRowThreeText = (TextView) findViewById (2131624495);
      detailRowFourText = (TextView) findViewById (2131624496);
      detailRowFiveText = (TextView) findViewById (2131624497);
      detailRowSixText = (TextView) findViewById (2131624498);
      detailRowSevenText = (TextView) findViewById (2131624499);
      detailRowEightText = (TextView) findViewById (2131624500);

      lifestyleHeaderText = (TextView) findViewById (2131624502);
      lifestyleRowOneText = (TextView) findViewById (2131624503);
      lifestyleRowTwoText = (TextView) findViewById (2131624504);
      lifestyleRowThreeText = (TextView) findViewById (2131624505);
      lifestyleRowFourText = (TextView) findViewById (2131624506);
      lifestyleRowFiveText = (TextView) findViewById (2131624507);

      hobbyHeaderText = (TextView) findViewById (2131624523);
      hobbyRowOneText = (TextView) findViewById (2131624524);
      hobbyRowTwoText = (TextView) findViewById (2131624525);
      hobbyRowThreeText = (TextView) findViewById (2131624526);
      hobbyRowFourText = (TextView) findViewById (2131624527);
      hobbyRowFiveText = (TextView) findViewById (2131624528);
      hobbyRowSixText = (TextView) findViewById (2131624529);
      hobbyRowSevenText = (TextView) findViewById (2131624530);
      hobbyRowEightText = (TextView) findViewById (2131624531);

      matchHeaderText = (TextView) findViewById (2131624519);
      matchRowOneText = (TextView) findViewById (2131624520);
      matchRowTwoText = (TextView) findViewById (2131624521);

      // Despite the name, this is a quarter of the screen width. On a screen 1920 pixels wide it
      // gives 480, and the panel gets a 30 dp left margin.
      int halfWidth = T_Application.screenWidth / 4;
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams (halfWidth,
            T_Application.screenHeight);
      params.setMargins (ScreenUtils.dpToPx (30.0F), 0, 0, 0);
      leftPanel.setLayoutParams (params);
      // The multiplication comes before the division, so integer arithmetic keeps the width exact:
      // 1920 * 2 = 3840, and 3840 / 3 = 1280. Dividing first would give 1920 / 3 * 2 = 1280 here,
      // but it truncates on widths not divisible by 3.
      params = new RelativeLayout.LayoutParams (T_Application.screenWidth * 2 / 3,
            T_Application.screenHeight);
      // Placed to the right of the view with id 2131624142, which is leftPanel, and given a 30 dp
      // right margin that mirrors the left panel's left margin.
      params.addRule (RelativeLayout.RIGHT_OF, 2131624142);
      params.setMargins (0, 0, ScreenUtils.dpToPx (30.0F), 0);
      scrollView.setLayoutParams (params);
      scrollView.setPadding (ScreenUtils.dpToPx (15.0F), ScreenUtils.dpToPx (15.0F),
            ScreenUtils.dpToPx (15.0F), ScreenUtils.dpToPx (15.0F));

      // View.post queues ProfileLayoutRunnable on the UI thread's message queue, so it runs only
      // after initViews and the rest of onCreate have returned.
      leftPanel.post (new ProfileLayoutRunnable(this));

      (avatarView).setImageResource (placeholderRes);
      (coverView).setImageResource (placeholderRes);
      // The random background chosen in onCreate goes onto albumText.
      albumText.setBackgroundResource (backgroundRes);

      // Both buttons start without a background; refreshFocus sets drawable 2130837532 on
      // whichever of them holds focus.
      likeLayout.setBackgroundColor (Color.TRANSPARENT);
      writeLayout.setBackgroundColor (Color.TRANSPARENT);

      contentLayout.setBackgroundColor (Color.TRANSPARENT);

      // Fills the clock views once right away, because the first ACTION_TIME_TICK arrives only at
      // the next minute boundary.
      timeView.setText(DateUtil.getCurrentDate ());
      dateView.setText(DateUtil.getCurrentTime ());
      registerReceiver (timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
   }

   /**
    * Asks FocusManager to focus focusedId within the "ProfileActivity" group. Only the like and
    * write layouts get extra treatment here; other ids just receive the focus request.
    */
   public void refreshFocus () {
      FocusManager.getInstance ().requestFocusById ("ProfileActivity", focusedId);
      if (focusedId == 2131624143) {
         // bringToFront changes the child order, so requestLayout on leftPanel is needed. Without
         // it the enlarged layout could be drawn under its neighbours.
         likeLayout.bringToFront ();
         leftPanel.requestLayout ();
         ScaleAnimations.scaleTo (likeLayout, focusScale);
         likeLayout.setBackgroundResource (2130837532);
      }
      if (focusedId == 2131624145) {
         writeLayout.bringToFront ();
         leftPanel.requestLayout ();
         ScaleAnimations.scaleTo (writeLayout, focusScale);
         writeLayout.setBackgroundResource (2130837532);
      }
   }

   /**
    * Only request code 1100 is handled, mapping result 1101 to type 0 and 1102 to type 1; any
    * other result code is ignored. likeTask must already exist, set by requestLike.
    */
   @Override
   public void onActivityResult (int requestCode, int resultCode, Intent data) {
      super.onActivityResult (requestCode, resultCode, data);
      if (requestCode == 1100) {
         if (resultCode == 1101) {
            likeTask.sendWithType (0);
         } else if (resultCode == 1102) {
            likeTask.sendWithType (1);
         }
      }
   }

   /**
    * All extras are read and both resources chosen before super.onCreate, so they are ready for
    * initViews. The order setContentView, initViews, initFocusGroup is required, because each step
    * uses what the one before it sets up.
    */
   @Override
   protected void onCreate (Bundle savedInstanceState) {
      selfProfile = PrefsUtil.getLoginUser();
      Intent intent = getIntent();
      // Missing extras fall back: uid to 0 and src to 0, while sex and tag_view stay null.
      userId = intent.getLongExtra("uid", (long) 0);
      gender = intent.getStringExtra("sex");
      source = intent.getIntExtra("src", 0);
      tagView = intent.getStringExtra("tag_view");
      placeholderRes = "m".equals (gender) ? 2130837550
            : 2130837549;
      // Random.nextInt(3) returns 0 to 2, which keeps the index within the three-entry arrays. A
      // new Random is made on each call, so each creation of the activity may pick a different
      // background.
      backgroundRes = "m".equals (gender) ? maleBackgrounds[new Random ()
            .nextInt (3)] : femaleBackgrounds[new Random ().nextInt (3)];
      super.onCreate (savedInstanceState);
      setContentView (2130903067);
      initViews ();
      initFocusGroup ();
   }

   /**
    * Removes the focus group under the same key initFocusGroup used, then unregisters the time
    * receiver that initViews registered.
    */
   @Override
   protected void onDestroy () {
      FocusManager.getInstance ().unregister ("ProfileActivity");
      super.onDestroy ();
      unregisterReceiver (timeTickReceiver);
   }

   @Override
   protected void onPause () {
      super.onPause ();
      DialogUtil.showLoading();
   }

   /**
    * Focus is restored before the profile request starts, and the message is shown after it.
    */
   @Override
   protected void onResume () {
      super.onResume ();
      refreshFocus ();
      loadProfile ();
      DialogUtil.showMessage("ProfileActivity");
   }
}
