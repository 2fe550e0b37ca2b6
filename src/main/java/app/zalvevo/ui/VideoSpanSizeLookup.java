package app.zalvevo.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zentavik.talent.core.zalveVo.ZalveVoFragment;

public final class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ZalveVoFragment fragment;

    public VideoSpanSizeLookup(ZalveVoFragment fragment) {
        this.fragment = fragment;
    }

    // Items of view type 2 take two spans, all others one
    @Override
    public int getSpanSize(int position) {
        // videoAdapter must be set before the grid asks for span sizes; otherwise this throws an
        // UninitializedPropertyAccessException.
        return this.fragment.getVideoAdapter().getItemViewType(position) != 2 ? 1 : 2;
    }
}
