/*
 * Base binding for one row of a football league table, with text views for position, team name,
 * games played, goal difference and points. It holds a single LeagueTableRow in a protected field,
 * which the getter returns unchanged and which is null until assigned.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensabex.app.model.footballTable.LeagueTableRow;

public abstract class LeagueTableRowBinding extends ViewDataBinding {

    protected LeagueTableRow mLeagueTableRow;
    public final TextView positionText;
    public final TextView teamNameText;
    public final TextView playedText;
    public final TextView goalDifferenceText;
    public final TextView pointsText;

    /**
     * Views are stored by position, so a subclass must pass them in exactly this order.
     */
    protected LeagueTableRowBinding(Object obj, View view, int i, TextView positionText, TextView teamNameText, TextView playedText, TextView goalDifferenceText, TextView pointsText) {
        super(obj, view, i);
        this.positionText = positionText;

        this.teamNameText = teamNameText;
        this.playedText = playedText;
        this.goalDifferenceText = goalDifferenceText;
        this.pointsText = pointsText;
    }

    @Nullable
    public LeagueTableRow getLeagueTableRow() {
        return mLeagueTableRow;
    }
}
