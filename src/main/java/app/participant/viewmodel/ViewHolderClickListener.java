/*
 * Handles both kinds of tap on an operator row, chosen by the action code given at construction.
 * Code 0, the row, passes the operator at the holder's current position to operatorClicked with
 * false. Code 1, the send button, passes it with true, but only when the adapter's canSendSms is
 * set, so with SMS off the button does nothing. Any other code throws a NullPointerException
 * through throw null.
 */
package app.participant.viewmodel;

import android.view.View;

import com.zentavik.talent.models.Operator;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final int action;
    public final OperatorAdapter.OperatorViewHolder holder;

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                OperatorAdapter.OperatorViewHolder viewHolder = this.holder;
                OperatorAdapter adapter = viewHolder.getAdapter();
                Function2<Operator, Boolean, Unit> clicked = adapter.operatorClicked;
                ArrayList<Operator> operators = adapter.operators;
                // The operator is looked up at tap time, so a row that has moved reports the
                // operator now shown there.
                Operator operator = operators.get(viewHolder.getAdapterPosition());
                clicked.invoke(operator, false);
                return;
            }
            case 1: {
                OperatorAdapter.OperatorViewHolder viewHolder = this.holder;
                OperatorAdapter adapter = viewHolder.getAdapter();
                if (adapter.canSendSms) {
                    Function2<Operator, Boolean, Unit> clicked = adapter.operatorClicked;
                    ArrayList<Operator> operators = adapter.operators;
                    Operator operator = operators.get(viewHolder.getAdapterPosition());
                    clicked.invoke(operator, true);
                }
                return;
            }
            default:
                throw null;
        }
    }

    public ViewHolderClickListener(int action, OperatorAdapter.OperatorViewHolder holder) {
        this.action = action;
        this.holder = holder;
    }
}
