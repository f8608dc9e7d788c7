/*
 * Shows the list of live events. load asks the manager for them, the result comes back through
 * loadCompleted, and processMediaLoaded fills the adapter on the UI thread. updateAfterRefresh
 * takes the same route from the manager's cache: it reads the cache on a worker thread and posts
 * the list back to the UI thread.
 */
package com.norvilio.app.live;

import com.norvilio.R;
import com.norvilio.app.activities.AcLivePlayer;
import com.norvilio.app.model.LiveEvent;
import com.norvilio.app.model.LiveEventList;
import com.norvilio.core.ui.DataDrivenListFragment;
import com.fenrinex.core.load.model.LoadCommand;

public class LiveListFragment extends DataDrivenListFragment {

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        super.initView();
        listHolder.setDividerHeight(0);
    }

    @Override
    public void load(boolean reload) {
        // A reload skips the full loading indicator, and both result paths end with
        // stopRefreshing.
        if (!reload)
            listHolder.startLoading();

        // The empty text is set before the request so that an empty result can show it, and it
        // stays hidden until then.
        listHolder.setEmptyMessage(getString(R.string.no_live_match));
        listHolder.showEmptyMessage(false);

        getManager().loadLiveEvents();
    }

    public void updateAfterRefresh() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // get blocks this worker thread until the cached list is ready; a null result
                    // or any exception ends the refresh with nothing changed on screen.
                    final LiveEventList result = getManager().loadLiveEventsFromCache().get();

                    if (result != null) {
                        result.update(result);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                processMediaLoaded(result);
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void loadCompleted(LoadCommand<? extends Object> cmd) {
        if (cmd.isError()) {
            listHolder.finishLoading();
            listHolder.stopRefreshing();

            // Only network errors replace the empty text with the error message; other errors keep
            // the no-match text.
            if (cmd.isNetworkError())
                listHolder.setEmptyMessage(cmd.getError());
        } else if (cmd.getResult() instanceof LiveEventList) {
            processMediaLoaded((LiveEventList) cmd.getResult());
        }
    }

    private void processMediaLoaded(LiveEventList liveEvents) {
        if (listHolder.isLoading() || !listHolder.isListVisible())
            listHolder.finishLoading();

        listHolder.stopRefreshing();

        LivePageAdapter adapter = (LivePageAdapter) listHolder.getAdapter();

        if (adapter == null)
            adapter = new LivePageAdapter(getActivity());

        // The listener is replaced on every result, and it opens the player for the clicked
        // event's id.
        adapter.listener = new LivePageAdapter.Listener() {
            @Override
            public void itemClick(LiveEvent item) {
                startActivity(AcLivePlayer.create(getActivity(), item.getId()));
            }
        };

        adapter.buildData(liveEvents);

        // The first result attaches the new adapter; later results reuse it and only notify it of
        // the changed data.
        if (listHolder.getAdapter() == null) {
            listHolder.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
