/*
 * Observer that ignores the value it is told of and hooks an ErrorMessageObserver onto the view
 * model's loadFailed event. The hook is tied to the fragment's view lifecycle, so LiveData drops
 * that error observer when the view is destroyed. The fragment's view must therefore exist
 * whenever onChanged runs.
 */
package app.favorite.choose;

import com.zentavik.talent.core.profile.favorite.choose.ChooseTrackFragment;

import app.resource.util.SingleLiveEvent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * On every change subscribes to the view model's load failure event
 * */
public final class LoadFailedObserver implements Observer {
    /**
     * Both references are kept so the observer can reach the view model's event and the fragment's
     * view lifecycle on each change.
     */
    public final TracksViewModel viewModel;
    public final ChooseTrackFragment fragment;

    @Override
    public void onChanged(Object value) {
        // The value passed to onChanged is not used; every change registers one more
        // ErrorMessageObserver on loadFailed, tied to the fragment's view lifecycle owner.
        SingleLiveEvent loadFailed = viewModel.getLoadFailed();
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        // getViewLifecycleOwner throws while the fragment has no view, so a change that arrives
        // before the view is created, or after it is gone, fails here.
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        loadFailed.observe(viewLifecycleOwner, new ErrorMessageObserver(this));
    }

    public LoadFailedObserver(TracksViewModel viewModel, ChooseTrackFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }
}
