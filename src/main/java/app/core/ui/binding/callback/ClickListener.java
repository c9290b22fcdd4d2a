/*
 * Adapts View.OnClickListener to an ActionHandler. One handler can serve many views and tell them
 * apart by the source id fixed when each listener is built.
 */
package app.core.ui.binding.callback;

import android.view.View;

/**
 * The binding's generated click callback: hands each click to its handler with the source id it was made with.
 */
public final class ClickListener implements View.OnClickListener {
    final ActionHandler mHandler;
    final int mSourceId;

    public ClickListener(ActionHandler handler, int sourceId) {
        mHandler = handler;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mHandler.onClick(mSourceId, callbackArg_0);
    }

    public interface ActionHandler {
        /**
         * sourceId is the number given to the listener's constructor, not the clicked view's id;
         * the view comes as the second argument.
         */
        void onClick(int sourceId, View callbackArg_0);
    }
}
