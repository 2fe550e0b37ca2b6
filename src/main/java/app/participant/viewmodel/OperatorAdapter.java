/*
 * Binds a list of Operator records into item_operator rows, showing each one's country and logo,
 * and also its phone number on the send button when SMS sending is off. Each row holder caches its
 * child views by id and passes taps to ViewHolderClickListener. That listener reads the operator
 * at the holder's current position from the shared operators list and hands it to operatorClicked,
 * with a flag that tells a row tap from a button tap.
 */
package app.participant.viewmodel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;

import com.bumptech.glide.Glide;

import com.zentavik.talent.R;
import com.zentavik.talent.models.Operator;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OperatorAdapter extends RecyclerView.Adapter {
    /**
     * Starts null, because the constructor does not set it; until it is assigned, getItemCount
     * reports 0.
     */
    public ArrayList<Operator> operators;
    /**
     * True when a SIM can send: the button reads "Send SMS" and sends. False, the button shows the
     * operator's number in its place and sends nothing.
     */
    public final boolean canSendSms;
    /**
     * Called with false for a tap anywhere on the row, and with true for a tap on the send button,
     * but only when canSendSms is set.
     */
    public final Function2<Operator, Boolean, Unit> operatorClicked;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operator, parent, false);
        return new OperatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OperatorViewHolder viewHolder = (OperatorViewHolder) holder;
        Operator item = this.operators.get(position);
        // When canSendSms is true, the button keeps the text the layout gives it.
        if (!viewHolder.getAdapter().canSendSms) {
            Button sendSms = (Button) viewHolder.findCachedView(ViewIds.sendSms);
            sendSms.setText(item.getPhoneNumber());
        }

        String country = item.getCountry();
        // A null country or logo skips that update and leaves the view as it was.
        if (country != null) {
            TextView name = (TextView) viewHolder.findCachedView(ViewIds.name);
            name.setText(country);
        }

        String operatorLogo = item.getOperatorLogo();
        if (operatorLogo != null) {
            Glide.with(viewHolder.containerView.getContext()).asDrawable().load(operatorLogo)
                    .into((ImageView) viewHolder.findCachedView(ViewIds.image));
        }
    }

    @Override
    public int getItemCount() {
        return operators != null ? operators.size() : 0;
    }

    public OperatorAdapter(boolean canSendSms, Function2<? super Operator, ? super Boolean, Unit> operatorClicked) {
        super();
        this.canSendSms = canSendSms;
        this.operatorClicked = (Function2<Operator, Boolean, Unit>) operatorClicked;
    }

    public final class OperatorViewHolder extends RecyclerView.ViewHolder {
        /**
         * Maps a view id to its child view and is built on first use. An id with no matching child
         * is stored as null and searched again on the next call.
         */
        public HashMap viewCache;
        public final View containerView;

        public View findCachedView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap<>();
            }

            View view = (View) this.viewCache.get(id);
            if (view == null) {
                View container = this.containerView;
                if (container == null) {
                    return null;
                }

                view = container.findViewById(id);
                this.viewCache.put(id, view);
            }

            return view;
        }

        public final OperatorAdapter getAdapter() {
            return OperatorAdapter.this;
        }

        public OperatorViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
            // Action 0 makes a tap on the whole row select the operator, and action 1 makes the
            // send button ask for a send. The button lookup runs here, so item_operator must
            // contain sendSms or the listener call fails.
            this.containerView.setOnClickListener(new ViewHolderClickListener(0, this));
            this.findCachedView(ViewIds.sendSms).setOnClickListener(new ViewHolderClickListener(1, this));
        }
    }
}
