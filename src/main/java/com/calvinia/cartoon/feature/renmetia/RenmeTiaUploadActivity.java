/*
 * Runs a server job on a face image and passes the result to RenmeTiaEditActivity, while a timer
 * cycles status texts and a native ad may load. onCreate picks the entry state: with fromEditPage
 * it starts at the gene-edit request carried in the intent, otherwise at uploading the picked
 * photo. advanceTask() acts on task.taskState; each async callback stores its output, sets the
 * next state and calls advanceTask() again, so callbacks drive the chain. Setting stopped halts
 * the chain. Back presses open an exit dialog and log the stage reached, and error codes map to
 * tasks posted on the main thread.
 */
package com.calvinia.cartoon.feature.renmetia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.R;
import com.calvinia.cartoon.databinding.ActivityEditServerUploadBinding;
import com.calvinia.cartoon.feature.base.BaseActivity;
import com.calvinia.cartoon.feature.renmetia.bean.FBEditGeneRequest;
import com.calvinia.cartoon.feature.renmetia.bean.FBEditGeneResponse;
import com.calvinia.cartoon.server.ServerTask;

import com.google.android.gms.ads.nativead.NativeAd;
import app.ads.Callback;
import app.ads.nativead.NativeAdLoader;
import app.evvito.callback.ABServerManager;
import d.m.a.o.j.renmetia.RenmeTiaService;
import app.renmetia.UploadProgressTimerTask;
import app.renmetia.UploadExitListener;
import app.renmetia.NativeAdLoadListener;
import app.renmetia.ImagePathLoadTask;
import app.renmetia.ResultTimerTask;
import app.renmetia.UploadBackTask;
import app.renmetia.UploadResultListener;
import app.renmetia.UploadCommitListener;
import app.renmetia.UploadExitDialogRunnable;
import app.renmetia.UploadHttpCallback;
import app.renmetia.UploadExitDialogRunnable2;
import app.renmetia.UploadDismissListener;
import app.renmetia.RenmeTiaUploadTextRefresher;
import app.dialog.AlertDialog;
import app.manager.BillingManager;
import app.manager.StatsLogger;
import app.util.ThreadUtil;
import app.util.AppContextHolder;
import app.util.ResultCallback;
import app.util.DownloadManager;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Upload screen for a custom face. It runs a server round trip as a state machine on
 * task.taskState. State 1 uploads the raw image, 2 sends the gene-edit request, 3 downloads the
 * result image, and 8 opens RenmeTiaEditActivity. Any other state does nothing.
 */
public class RenmeTiaUploadActivity extends BaseActivity {
   public static final int INITIAL_PROGRESS = 0;
   public ActivityEditServerUploadBinding binding;
   /**
    * Shared job state. taskState picks the next step, and resourcePath, resultUrl and resultPath
    * carry data between steps.
    */
   public ServerTask task;
   public String cachedPath;
   /**
    * Body of the gene-edit call. It is built with type 1 on the upload path or taken whole from
    * the intent on the edit-page path. The upload callback fills src before state 2 sends it.
    */
   public FBEditGeneRequest geneRequest;
   /**
    * Timer that hands the result intent to ResultTimerTask on the edit-page path. It is cancelled
    * before each replacement and again in onDestroy.
    */
   public Timer transitionTimer;
   public Timer progressTimer;
   public Timer pollTimer;
   /**
    * Native ad that onDestroy destroys and clears.
    */
   public NativeAd pendingTask;
   public long startTime;
   /**
    * When true, the upload step is skipped and the result leaves through transitionTimer instead
    * of a direct startActivity.
    */
   public boolean fromEditPage;
   public boolean leaving = false;
   public boolean errorShown = false;
   public boolean resumed = false;
   public boolean paused = false;
   /**
    * While true, advanceTask() returns at once. Callbacks that arrive later still record their
    * state and output but launch no next step.
    */
   public boolean stopped;
   /**
    * The three stage flags are reset together at the start of each upload step.
    */
   public boolean uploadStarted = false;
   public boolean processStarted = false;
   public boolean downloadStarted = false;
   /**
    * Both come from the gene-edit response and go to the edit screen as extras; imgUrl also
    * becomes the download source.
    */
   public String npyUrl;
   public String imgUrl;
   /** The picked photo's real path; ImagePathLoadTask fills it. */
   public String imagePath;
   /** The same object as task (ImagePathLoadTask names it project). */
   public ServerTask project;
   public boolean inBackground = false;
   /** An error that came while in the background; shown on the next resume. */
   public boolean pendingError = false;
   public boolean exited = false;

   /** Timer task of the status texts; RenmeTiaUploadTextRefresher reads its activity. */
   public abstract class ProgressTextTask extends TimerTask {
      public final RenmeTiaUploadActivity activity = RenmeTiaUploadActivity.this;
   }

   /**
    * Passes its arguments unchanged to updateProgress.
    */
   public final void animateProgress(int start, int step, int end) {
      updateProgress(start, step, end);
   }

   /** No ad to show: the ad layout stays hidden. */
   public final void skipAd(boolean hideLayout, boolean keepProgress) {
      if (hideLayout) {
         this.binding.adLayout.setVisibility(View.GONE);
      }
   }

   /** fullScreen: draw over the status bar; keepScreenOn: the screen stays on while the server works. */
   public final void setWindowFlags(boolean fullScreen, boolean keepScreenOn) {
      // Each flag is set or cleared explicitly, so a later call fully replaces an earlier choice.
      if (fullScreen) {
         getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
      } else {
         getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
      if (keepScreenOn) {
         getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      } else {
         getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      }
   }

   /**
    * Posts a progress run to the main thread with no delay. The step is scaled by 100/1000 in long
    * math with integer truncation: step 66 gives 6600/1000 = 6, and step 10 gives 1. start and end
    * pass through unchanged, and the last argument is 100 ms.
    */
   public final void updateProgress(int start, int step, int end) {
      ThreadUtil.runDelayedOnMain(new UploadProgressTimerTask(this, start, end, (int)((long)step * 100L / 1000L), 100L), 0L);
   }

   /**
    * Restarts the status-text cycle. Any old timer is cancelled first so only one runs. The task
    * fires at once and then every 2000 ms on the timer's own thread.
    */
   public final void startProgressTimer() {
      Timer timer = this.progressTimer;
      if (timer != null) {
         timer.cancel();
      }

      // One-slot array, so the anonymous task can change a count captured from a local. It starts
      // at 0 and the posted refresher shares it.
      int[] counter = new int[]{0};
      this.progressTimer = new Timer();
      this.progressTimer.schedule(new ProgressTextTask() {
         @Override
         public void run() {
            // Views may be touched only on the main thread, so the text update is posted there.
            // The timer thread then bumps the shared count.
            RenmeTiaUploadActivity.this.runOnUiThread(new RenmeTiaUploadTextRefresher(this, counter));
            int count = counter[0];
            counter[0] = count + 1;
         }
      }, 0L, 2000L);
   }

   /**
    * Does nothing once the activity is finishing or destroyed. Otherwise it logs the failure
    * event, then maps the code: 4 posts UploadExitDialogRunnable2, 5 and 6 post UploadBackTask, 9
    * posts UploadExitDialogRunnable, and any other code only logs. Each runnable is posted to the
    * main thread, whichever thread calls this.
    */
   public final void handleError(int errorCode) {
      if (!this.isFinishing() && !this.isDestroyed()) {
         StatsLogger.logTemplateEvent("服务器模板编辑页_loading_失败", "1.0");
         if (errorCode == 4) {
            ThreadUtil.runDelayedOnMain(new UploadExitDialogRunnable2(this), 0L);
         } else if (errorCode != 5 && errorCode != 6) {
            if (errorCode == 9) {
               ThreadUtil.runDelayedOnMain(new UploadExitDialogRunnable(this), 0L);
            }
         } else {
            ThreadUtil.runDelayedOnMain(new UploadBackTask(this), 0L);
         }

      }
   }

   /**
    * A full run makes four calls, 1 → 2 → 3 → 8; an edit-page run enters at 2 and makes three.
    * Each network call is skipped when the activity is finishing or destroyed; no callback then
    * comes, and the chain ends at that state.
    */
   public final void advanceTask() {
      if (!this.stopped) {
         int state = this.task.taskState;
         if (state != 1) {
            String url;
            ResultCallback downloadCallback;
            if (state != 2) {
               if (state != 3) {
                  if (state == 8) {
                     // Moves the bar from 990 to 1000 with a scaled step of 1 before leaving.
                     this.updateProgress(990, 10, 1000);

                     Intent intent = new Intent(this, RenmeTiaEditActivity.class);
                     // resultPath is the local file saved in state 3; both URLs come from the
                     // state 2 response.
                     intent.putExtra("imagePath", this.task.resultPath);
                     intent.putExtra("npyUrl", this.npyUrl);
                     intent.putExtra("imgUrl", this.imgUrl);
                     // On the edit-page path, ResultTimerTask gets the intent and 1000 and runs at
                     // once, then every 500 ms. On the other path the editor opens now, flagged
                     // isFromAlbum, and this screen finishes.
                     if (this.fromEditPage) {
                        Timer timer = this.transitionTimer;
                        if (timer != null) {
                           timer.cancel();
                        }

                        this.transitionTimer = new Timer();
                        this.transitionTimer.schedule(new ResultTimerTask(this, 1000, intent), 0L, 500L);
                     } else {
                        intent.putExtra("isFromAlbum", true);
                        this.startActivity(intent);
                        this.finish();
                     }
                  }
               } else {
                  // Uses the external cache dir when it exists, else the internal cache. Both
                  // paths end with a separator, so the download gets a directory prefix.
                  File externalCacheDir = App.context.getExternalCacheDir();
                  String cacheDir;
                  if (externalCacheDir != null) {
                     cacheDir = App.context.getExternalCacheDir() + File.separator;
                  } else {
                     cacheDir = App.context.getCacheDir() + File.separator;
                  }

                  url = this.task.resultUrl;
                  downloadCallback = new ResultCallback() {
                     @Override
                     public void onResult(Object result) {
                        // result is the saved file's path; it becomes resultPath and moves the job
                        // to state 8.
                        String path = (String)result;
                        RenmeTiaUploadActivity.this.task.taskState = 8;
                        RenmeTiaUploadActivity.this.task.resultPath = path;
                        RenmeTiaUploadActivity.this.advanceTask();
                     }
                  };
                  if (!this.isFinishing() && !this.isDestroyed()) {
                     DownloadManager.getInstance().download(url, cacheDir, null, new UploadHttpCallback(this, downloadCallback));
                  }
               }
            } else {
               Callback geneCallback = new Callback() {
                  @Override
                  public void onCallback(Object result) {
                     // The reply is JSON parsed into FBEditGeneResponse. Its imgUrl serves as the
                     // download source and as an editor extra; npyUrl is only forwarded.
                     String json = (String)result;
                     RenmeTiaUploadActivity.this.task.taskState = 3;
                     FBEditGeneResponse response = JSON.parseObject(json, FBEditGeneResponse.class);
                     RenmeTiaUploadActivity.this.task.resultUrl = response.imgUrl;
                     RenmeTiaUploadActivity.this.npyUrl = response.npyUrl;
                     RenmeTiaUploadActivity.this.imgUrl = response.imgUrl;
                     RenmeTiaUploadActivity.this.advanceTask();
                  }
               };
               if (!this.isFinishing() && !this.isDestroyed()) {
                  // Sends geneRequest as it stands. On the upload path, the upload callback has
                  // just set its src.
                  RenmeTiaService.Holder.instance.editGene(this.geneRequest, new UploadCommitListener(this, geneCallback));
               }
            }
         } else {
            this.uploadStarted = false;
            this.processStarted = false;
            this.downloadStarted = false;
            String resourcePath = this.task.resourcePath;
            Callback uploadCallback = new Callback() {
               @Override
               public void onCallback(Object result) {
                  // The upload's result string becomes the request's src, which state 2 then
                  // sends.
                  String src = (String)result;
                  RenmeTiaUploadActivity.this.task.taskState = 2;
                  RenmeTiaUploadActivity.this.geneRequest.src = src;
                  RenmeTiaUploadActivity.this.advanceTask();
               }
            };
            if (!this.isFinishing() && !this.isDestroyed()) {
               // Uploads the file at task.resourcePath. UploadResultListener receives this
               // activity and uploadCallback.
               ABServerManager.Holder.instance.uploadRawImage(resourcePath, new UploadResultListener(this, uploadCallback));
            }
         }

      }
   }

   /**
    * Hardware back behaves like the back icon: it opens the exit dialog instead of closing the
    * screen.
    */
   @Override
   public void onBackPressed() {
      this.onClickBack();
   }

   @OnClick({R.id.iv_back})
   public void onClickBack() {
      // The exit and cancel buttons get listeners bound to this activity. The dialog is shown
      // first, and the stats event is logged while it is open.
      AlertDialog dialog = new AlertDialog(this);
      dialog.setMessage(this.getString(R.string.tip_finish_2));
      dialog.setLeftButton(this.getString(R.string.dlg_exit), new UploadExitListener(this));
      dialog.setRightButton(this.getString(R.string.cancel), new UploadDismissListener(this));
      dialog.show();

      this.leaving = true;
      ServerTask currentTask = this.task;
      if (currentTask != null) {
         int state = currentTask.taskState;
         String eventName;
         // The event name follows the state the back press interrupts: upload (1), processing (2)
         // or download (3). State 8 or any other value gives an empty name, and nothing is logged.
         if (state != 1) {
            if (state != 2) {
               if (state == 3) {
                  eventName = "服务器模板编辑页_下载返回";
               } else {
                  eventName = "";
               }
            } else {
               eventName = "服务器模板编辑页_处理返回";
            }
         } else {
            eventName = "服务器模板编辑页_上传返回";
         }

         if (!TextUtils.isEmpty(eventName)) {
            StatsLogger.logTemplateEvent(eventName, "1.0");
         }
      }

   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The view binding supplies the layout. ButterKnife.bind must follow setContentView so
      // iv_back exists when its click is wired.
      this.binding = ActivityEditServerUploadBinding.inflate(this.getLayoutInflater());
      this.setContentView(this.binding.rootLayout);
      ButterKnife.bind(this);

      this.showHintAt(this.binding.panelLayout, false);

      // task and project name one object, so a change through either is seen through both.
      this.task = new ServerTask();
      this.project = this.task;
      this.startTime = System.currentTimeMillis();
      boolean fromEdit = this.getIntent().getBooleanExtra("fromEditPage", false);
      this.fromEditPage = fromEdit;
      if (fromEdit) {
         // Edit-page entry: no upload; the request carried in the intent is sent at once, so the
         // intent must carry FBEditGeneRequest.
         this.task.taskState = 2;
         this.geneRequest = (FBEditGeneRequest)this.getIntent().getSerializableExtra("FBEditGeneRequest");
         this.advanceTask();
      } else {
         this.task.taskState = 1;
         this.getIntent().getStringExtra("sourcePath");
         this.geneRequest = new FBEditGeneRequest();
         // The request starts with type 1 and no src; the upload callback supplies src.
         this.geneRequest.type = 1;
         // The photo path is resolved on the executor, off the main thread. This branch does not
         // call advanceTask itself, so state 1 waits for a later call.
         ThreadUtil.executor.execute(new ImagePathLoadTask(this));
         StatsLogger.logEvent("Evvito_捏脸_customface_上传页进入", "2.3");
      }

      // Both entry paths start the status cycle and a first progress run; 0 to 320 with step 66
      // passes a scaled step of 6.
      this.startProgressTimer();
      this.updateProgress(0, 66, 320);
      this.binding.overlayLayout.setVisibility(View.GONE);
      // Keeps the screen on during the server work and leaves full screen off.
      this.setWindowFlags(false, true);
      // Only non-subscribers request a native ad; NativeAdLoadListener receives the result for
      // this activity.
      if (!BillingManager.isVip()) {
         Context context = AppContextHolder.context;
         NativeAdLoader.loadAd(this, new NativeAdLoadListener(this), false);
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      this.inBackground = false;
      // An error that arrived in the background replays here as code 5, which posts
      // UploadBackTask. The flag is cleared first, so it fires only once.
      if (this.pendingError) {
         this.pendingError = false;
         this.handleError(5);
      }
   }

   @Override
   public void onStop() {
      super.onStop();
      // Stays true until the next onResume clears it.
      this.inBackground = true;
   }

   /**
    * Releases the pending object and stops the poll, progress and transition timers. TimerTask threads would
    * otherwise keep running after the activity is gone.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      NativeAd ad = this.pendingTask;
      if (ad != null) {
         ad.destroy();
         this.pendingTask = null;
      }

      // Each timer is cancelled only if it exists. Cancel stops future runs but not a run already
      // in progress.
      Timer timer = this.pollTimer;
      if (timer != null) {
         timer.cancel();
      }

      timer = this.progressTimer;
      if (timer != null) {
         timer.cancel();
      }

      timer = this.transitionTimer;
      if (timer != null) {
         timer.cancel();
      }

   }

}
