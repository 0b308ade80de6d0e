/*
 * Declares the views of one league table layout, including a list of rows, plus a LeagueTable
 * variable, and leaves the binding logic to a concrete subclass. The constructor only stores the
 * views it receives, and getLeagueTable reads back whatever the subclass has stored.
 */
package com.fensabex.app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensabex.app.model.footballTable.LeagueTable;

public abstract class LeagueTableBinding extends ViewDataBinding {
    public final TextView drawsText;
    public final AppCompatTextView formText;
    public final AppCompatTextView goalDiffText;
    public final TextView lossesText;
    public final TextView playedText;
    public final TextView positionText;
    /**
     * No setter is declared here, so this stays null until a subclass assigns it, and
     * getLeagueTable returns null until then.
     */
    protected LeagueTable leagueTable;
    public final AppCompatTextView pointsText;
    public final RecyclerView rowsList;
    public final TextView winsText;

    /**
     * Arguments follow this parameter order, not the field order. Several share the TextView or
     * AppCompatTextView type, so a misordered call still compiles.
     */
    protected LeagueTableBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView drawsText, TextView lossesText,
                                    TextView playedText, TextView positionText, RecyclerView rowsList, TextView winsText, AppCompatTextView formText,
                                    AppCompatTextView goalDiffText, AppCompatTextView pointsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawsText = drawsText;
        this.formText = formText;
        this.goalDiffText = goalDiffText;
        this.lossesText = lossesText;
        this.playedText = playedText;
        this.positionText = positionText;
        this.pointsText = pointsText;
        this.rowsList = rowsList;
        this.winsText = winsText;
    }

    @Nullable
    public LeagueTable getLeagueTable() {
        return leagueTable;
    }
}
