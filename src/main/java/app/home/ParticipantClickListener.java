package app.home;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves the holder's clicks, selected by kind. Any kind other than 0, 1 or 2
 * throws when clicked.
 */
public final class ParticipantClickListener implements View.OnClickListener {

    // 0: vote button, 1: whole card (opens the profile), 2: the video
    public final int kind;
    public final ParticipantsAdapter.ParticipantViewHolder holder;

    public ParticipantClickListener(int kind, ParticipantsAdapter.ParticipantViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1 && kind != 2) {
                throw null;
            }
            ParticipantsAdapter adapter = holder.getParticipantsAdapter();
            (kind == 1 ? adapter.clickViewProfile : adapter.clickVideo).invoke(holder.getAdapterPosition());
            return;
        }
        ParticipantsAdapter adapter = holder.getParticipantsAdapter();
        Function1 clickVote = adapter.clickVote;
        // The item is read from the list at click time. clickVote receives the Participant itself,
        // while clickViewProfile receives only the position.
        Object item = adapter.participants.get(holder.getAdapterPosition());
        Intrinsics.checkExpressionValueIsNotNull(item, "list[adapterPosition]");
        clickVote.invoke(item);
    }
}
