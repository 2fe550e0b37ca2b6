package lib.arch.lifecycle.provider;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * The ViewModelProvider of a fragment or an activity.
 */
public final class ViewModelProviderHelper {

    private ViewModelProviderHelper() {
    }

    public static ViewModelProvider forFragment(Fragment fragment) {
        return new ViewModelProvider(fragment);
    }

    public static ViewModelProvider forActivity(FragmentActivity activity) {
        return new ViewModelProvider(activity);
    }
}
