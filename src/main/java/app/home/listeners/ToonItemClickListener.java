/*
 * Handles a tap on a toon row. It hides the new badge and sets the hot badge from the item's hot
 * flag. If the item is new and not yet recorded, it adds the id to the recommender's record list
 * and queues a JSON copy of that list for a background handler thread to write. The select
 * listener is called last.
 */
package app.home.listeners;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;

import app.home.refresh.HomeToonRecommender;
import app.home.refresh.RecordFileWriteTask;

import java.util.List;

/**
 * click listener of a toon item; records new items as seen before selecting them
 */
public final class ToonItemClickListener implements View.OnClickListener {
        public final HomeToonItemAdapter.HomeToonViewHolder holder;
        public final HomeToonItem item;
        public final int position;

public ToonItemClickListener(HomeToonItemAdapter.HomeToonViewHolder holder, HomeToonItem item, int position) {
                this.holder = holder;
                this.item = item;
                this.position = position;
                }

@Override
public final void onClick(View it) {
        holder.binding.ivNew.setVisibility(View.GONE);
        // INVISIBLE, rather than GONE, keeps the hot badge's space in the layout when hot is not
        // 1.
        holder.binding.ivHot.setVisibility(item.hot == 1 ? View.VISIBLE : View.INVISIBLE);
        HomeToonRecommender manager = HomeToonRecommender.instance;
        if (item.isNew == 1 && !manager.isRecorded(item)) {
        manager.recordIds.add(item.id);

        List<Integer> ids  = manager.recordIds;
                if (ids!=null &&!ids.isEmpty()) {
                    // Callers that lock the same recommender instance create the thread and
                    // handler only once; later taps reuse them.
                    synchronized (manager) {
                        if (manager.fileThread == null) {
                            manager.fileThread = new HandlerThread("HomeFileManagerThread");
                            manager.fileThread.start();
                            manager.fileHandler = new Handler(manager.fileThread.getLooper());
                        }
                    }

                    // Message.obtain with a Runnable leaves what at 0. Removing what 0 therefore
                    // drops earlier write tasks that are still queued, so only the newest list
                    // gets written.
                    manager.fileHandler.removeMessages(0);
                    // The JSON is built on the clicking thread from the list as it is now, so the
                    // queued task writes that snapshot.
                    String json =  ((com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSON.toJSON(manager.recordIds)).toJSONString();
                    Handler handler = manager.fileHandler;
                    RecordFileWriteTask writeTask = new RecordFileWriteTask(manager, json);
                    handler.sendMessage(Message.obtain(handler, writeTask));
                }
            }

        if (holder.outer.onSelectListener != null) {
        holder.outer.onSelectListener.onSelect(position, item);
                }
            }
        }
