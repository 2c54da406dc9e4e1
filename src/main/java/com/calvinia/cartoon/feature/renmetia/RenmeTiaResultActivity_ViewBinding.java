/*
 * Wires the result screen's clickable views to handlers on RenmeTiaResultActivity, and removes
 * that wiring on request. The constructor runs once: for each of nineteen view ids it finds the
 * view under source, stores it in a field, and sets a debounced listener that calls one
 * no-argument method on target. unbind() clears target, then detaches each listener and drops each
 * view, so each instance can be unbound only once.
 */
package com.calvinia.cartoon.feature.renmetia;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calvinia.cartoon.R;

/**
 * Connects the views of RenmeTiaResultActivity's layout to its click handlers. Each field holds
 * one bound view so that unbind() can detach its listener later. All fields are non-null from
 * construction until unbind().
 */
public class RenmeTiaResultActivity_ViewBinding implements Unbinder {
   /**
    * Activity whose handlers the listeners call. unbind() sets it to null, and that null is the
    * marker that bindings are already cleared.
    */
   public RenmeTiaResultActivity target;
   /**
    * Each view field pairs with one layout id and one handler. Id and field names do not always
    * match (viewIvShare comes from R.id.rl_share), so trace a button by the handler name in the
    * lookup message.
    */
   public View viewPicture;
   public View viewVideo;
   public View viewSaveImage;
   public View viewIvBack;
   public View viewIvHome;
   public View viewIvShare;
   public View viewIvSnapchat;
   public View viewTiktok;
   public View viewIns;
   public View viewSaveVideo;
   public View viewShareVideo;
   public View viewShareVideoTiktok;
   public View viewShareWeixinHy;
   public View viewShareWeinxinPyq;
   public View viewXhs;
   public View viewDouyin;
   public View viewShareZh;
   public View viewDuet;
   public View viewFaceMorph;

   /**
    * Runs on the main thread because it touches views. If any id is missing from the layout, the
    * lookup throws at once: construction stops partway and the listeners already set stay in
    * place.
    */
   @UiThread
   public RenmeTiaResultActivity_ViewBinding(final RenmeTiaResultActivity target, View source) {
      this.target = target;
      // findRequiredView throws IllegalStateException, naming the handler from the last argument,
      // when R.id.rl_picture is absent. A layout change that drops a view therefore fails here
      // instead of leaving a dead button.
      View view = Utils.findRequiredView(source, R.id.rl_picture, "method 'onClickPicture'");
      this.viewPicture = view;
      // DebouncingOnClickListener ignores a click that arrives before the main thread has run
      // again after an accepted click, across all such listeners. A fast double tap therefore
      // calls the handler once; the same holds for every listener below.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            // Calls through the final constructor parameter captured by the anonymous class, not
            // through the field. Clearing the field in unbind() does not cut this link; only
            // removing the listener does.
            target.onClickPicture();
         }
      });
      // Each remaining view follows the same steps: look it up, store it, attach the listener. The
      // field must be stored so unbind() can reach the view later.
      view = Utils.findRequiredView(source, R.id.rl_video, "method 'onClickVideo'");
      this.viewVideo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickVideo();
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_save_image, "method 'onClickSaveImage'");
      this.viewSaveImage = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickSaveImage();
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
      this.viewIvBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickIvBack();
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_home, "method 'onClickIvHome'");
      this.viewIvHome = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickIvHome();
         }
      });
      // The rl_share container drives onClickIvShare, so the field takes the handler's name, not
      // the id's.
      view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClickIvShare'");
      this.viewIvShare = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickIvShare();
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_snapchat, "method 'onClickIvSnapchat'");
      this.viewIvSnapchat = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickIvSnapchat();
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_tiktok, "method 'onClickTiktok'");
      this.viewTiktok = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickTiktok();
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_ins, "method 'onClickIns'");
      this.viewIns = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickIns();
         }
      });
      // The rl_video_save id feeds viewSaveVideo: the id and the field name put their words in
      // different orders.
      view = Utils.findRequiredView(source, R.id.rl_video_save, "method 'onClickSaveVideo'");
      this.viewSaveVideo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickSaveVideo();
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_share_video, "method 'onClickShareVideo'");
      this.viewShareVideo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickShareVideo();
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_share_video_tiktok, "method 'onClickShareVideoTiktok'");
      this.viewShareVideoTiktok = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickShareVideoTiktok();
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_weixin_hy, "method 'onClickShareWeixinHy'");
      this.viewShareWeixinHy = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickShareWeixinHy();
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_weixin_pyq, "method 'onClickShareWeinxinPyq'");
      this.viewShareWeinxinPyq = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickShareWeinxinPyq();
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_xhs, "method 'onClickXhs'");
      this.viewXhs = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickXhs();
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_douyin, "method 'onClickDouyin'");
      this.viewDouyin = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickDouyin();
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_share_zh, "method 'onClickShareZh'");
      this.viewShareZh = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickShareZh();
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_duet, "method 'onClickDuet'");
      this.viewDuet = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickDuet();
         }
      });
      // Last binding. Adding a view takes a new field, a block here and a matching pair of lines
      // in unbind().
      view = Utils.findRequiredView(source, R.id.rl_face_morph, "method 'onClickFaceMorph'");
      this.viewFaceMorph = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClickFaceMorph();
         }
      });
   }

   /**
    * Calling this a second time throws, because target is already null from the first call.
    */
   @Override
   @CallSuper
   public void unbind() {
      if (this.target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // target is cleared before any view, so a repeat call is caught by the check above.
         this.target = null;
         // Each listener is removed before its field is dropped. The view can outlive this object,
         // and a listener left on it would keep the activity reachable through the captured
         // target.
         this.viewPicture.setOnClickListener(null);
         this.viewPicture = null;
         this.viewVideo.setOnClickListener(null);
         this.viewVideo = null;
         this.viewSaveImage.setOnClickListener(null);
         this.viewSaveImage = null;
         this.viewIvBack.setOnClickListener(null);
         this.viewIvBack = null;
         this.viewIvHome.setOnClickListener(null);
         this.viewIvHome = null;
         this.viewIvShare.setOnClickListener(null);
         this.viewIvShare = null;
         this.viewIvSnapchat.setOnClickListener(null);
         this.viewIvSnapchat = null;
         this.viewTiktok.setOnClickListener(null);
         this.viewTiktok = null;
         this.viewIns.setOnClickListener(null);
         this.viewIns = null;
         this.viewSaveVideo.setOnClickListener(null);
         this.viewSaveVideo = null;
         this.viewShareVideo.setOnClickListener(null);
         this.viewShareVideo = null;
         this.viewShareVideoTiktok.setOnClickListener(null);
         this.viewShareVideoTiktok = null;
         this.viewShareWeixinHy.setOnClickListener(null);
         this.viewShareWeixinHy = null;
         this.viewShareWeinxinPyq.setOnClickListener(null);
         this.viewShareWeinxinPyq = null;
         this.viewXhs.setOnClickListener(null);
         this.viewXhs = null;
         this.viewDouyin.setOnClickListener(null);
         this.viewDouyin = null;
         this.viewShareZh.setOnClickListener(null);
         this.viewShareZh = null;
         this.viewDuet.setOnClickListener(null);
         this.viewDuet = null;
         this.viewFaceMorph.setOnClickListener(null);
         this.viewFaceMorph = null;
      }
   }
}
