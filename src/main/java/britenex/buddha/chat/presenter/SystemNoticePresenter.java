/*
 * Keeps the notices fetched so far and pages through them. load tells the view it is ready and
 * fetches page 1. refresh refetches page 1, optionally repainting the held list first. loadMore
 * fetches the page after the last one that returned rows. Each fetch runs in its own AsyncTask
 * and, on the main thread, replaces the list for page 1 or appends to it otherwise. It then shows
 * either the whole list or no data. After cancel, every later answer, from fetches and read marks
 * alike, is dropped.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.chat.interf.ISystemNoticeV;
import britenex.buddha.entity.DtoSysMessage;

/**
 * Loads the user's system notices from the server a page at a time (newest first) and keeps the
 * pages loaded so far; marks them read on the server.
 */
public class SystemNoticePresenter {
    private final Context context;
    private final ISystemNoticeV view;
    private final int pageSize;
    private final List<DtoSysMessage> messages = new ArrayList<>();
    /**
     * The last page that returned rows; it stays 0 until one does, so loadMore then asks for page
     * 1.
     */
    private int page;
    private boolean cancelled;

    public SystemNoticePresenter(Context context, ISystemNoticeV view, int pageSize) {
        this.context = context;
        this.view = view;
        this.pageSize = pageSize;
    }

    public void load() {
        view.onPresenterReady();
        refresh(false);
    }

    /** Reloads from the first page; with showHeld, the notices held so far show first (as a cache). */
    public void refresh(boolean showHeld) {
        if (showHeld && !messages.isEmpty()) {
            // A copy is passed so the view never holds the live list that later fetches clear and
            // refill.
            view.showNotices(new ArrayList<>(messages), true);
        }
        fetch(1);
    }

    public void loadMore() {
        fetch(page + 1);
    }

    private void fetch(final int pageIndex) {
        new AsyncTask<Void, Void, DataHandle<List<DtoSysMessage>>>() {
            @Override
            protected DataHandle<List<DtoSysMessage>> doInBackground(Void... voids) {
                return new DataHandle<List<DtoSysMessage>>(new ArrayList<>()).appCallPost(AppCallPost.ListSysMessage(pageIndex, pageSize),
                        new TypeToken<List<DtoSysMessage>>() {
                        }.getType());
            }

            @Override
            protected void onPostExecute(DataHandle<List<DtoSysMessage>> handle) {
                if (cancelled) {
                    return;
                }
                // On error a toast shows, and the held list and page stay as they were.
                if (!"".equals(handle.getError())) {
                    Toast.makeText(context, handle.getErrorToast(), Toast.LENGTH_SHORT).show();
                    return;
                }
                List<DtoSysMessage> rows = handle.getResult();
                if (pageIndex == 1) {
                    // Page 1 replaces everything even when it comes back empty, so a refresh after
                    // every notice is gone shows no data.
                    messages.clear();
                }
                // An empty later page leaves page unchanged. Example: with page 2, loadMore gets
                // an empty page 3 and page stays 2, so the next loadMore asks for page 3 again.
                if (!rows.isEmpty()) {
                    page = pageIndex;
                    messages.addAll(rows);
                }
                if (messages.isEmpty()) {
                    view.showNoData();
                } else {
                    view.showNotices(new ArrayList<>(messages), false);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /** Marks every notice of the user read (id 0), or the one notice id. */
    public void markRead(final int id) {
        new AsyncTask<Void, Void, DataHandle<Boolean>>() {
            @Override
            protected DataHandle<Boolean> doInBackground(Void... voids) {
                return new DataHandle<>(Boolean.FALSE).appCallPost(AppCallPost.ReadSysMessage(id), Boolean.class);
            }

            @Override
            protected void onPostExecute(DataHandle<Boolean> handle) {
                if (cancelled) {
                    return;
                }
                // id 0 reports to markAllRead, any other id to markRead with that id; the raw
                // error string goes as the message.
                if (id == 0) {
                    view.markAllRead(handle.getResult(), handle.getError());
                } else {
                    view.markRead(handle.getResult(), id, handle.getError());
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    public List<DtoSysMessage> getMessages() {
        // Returns the live list, not a copy; fetches change it on the main thread.
        return messages;
    }

    /** Results that arrive later are dropped. */
    public void cancel() {
        cancelled = true;
    }
}
