/*
 * Binds a MatchedRace to a race row. It draws the race summary and the first ride from the race
 * details and writes the horse, jockey, trainer, finishing position, race name, distance, and
 * time-and-date text into the row's views. One variable drives everything: setting it sets dirty
 * bit 1, invalidateAll sets bit 2, and executeBindings recomputes and writes every value when
 * either bit is set. The jockey, trainer and position views are made visible only when their value
 * is present. Several views hold text unlike their field names; for example, the horse name goes
 * into dateText.
 */
package com.fensabex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensabex.android.R;
import com.fensabex.app.model.Horse;
import com.fensabex.app.model.Jockey;
import com.fensabex.app.model.MatchedRace;
import com.fensabex.app.model.Race;
import com.fensabex.app.model.RaceDetails;
import com.fensabex.app.model.Ride;
import com.fensabex.app.model.Trainer;
import com.fensabex.app.ui.shared.ViewUtils;

import java.util.List;

public class MatchedRaceBinding3 extends MatchedRaceBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views have an id but no binding expression, and they take slots 9 to 12 in the
        // mapped array.
        sViewsWithIds.put(R.id.fullResult, 9);
        sViewsWithIds.put(R.id.chevron, 10);
        sViewsWithIds.put(R.id.topDivider, 11);
        sViewsWithIds.put(R.id.middleDivider, 12);
    }

    public MatchedRaceBinding3(DataBindingComponent bindingComponent, View root) {
        // The array has thirteen slots: the root at 0, the bound text views at 1 to 8, and the
        // id-only views at 9 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private MatchedRaceBinding3(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The views are passed to the base class by slot, so each cast index must match the layout
        // mapping above.
        super(bindingComponent, root, 0, (AppCompatImageView) objects[10], (TextView) objects[9], (TextView) objects[3], (TextView) objects[4],
                (View) objects[12], (TextView) objects[2], (TextView) objects[6], (TextView) objects[8], (TextView) objects[7],
                (TextView) objects[1], (View) objects[11], (TextView) objects[5]);
        // Every bit starts set, and the invalidateAll call below then replaces the flags with bit
        // 2.
        this.mDirtyFlags = -1L;
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.raceNameText.setTag(null);
        this.distanceText.setTag(null);
        this.statusText.setTag(null);
        this.priceText.setTag(null);
        this.detailText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the invalidate-all bit and lies inside mask 3, which executeBindings tests.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 23 is accepted. Other ids return false and change nothing.
        if (23 != i) {
            return false;
        }
        setMatchedRace((MatchedRace) obj);
        return true;
    }

    @Override
    public void setMatchedRace(MatchedRace matchedRace) {
        this.matchedRace = matchedRace;
        synchronized (this) {
            // Bit 1 marks the model as changed. It is set under the lock so it is not lost while
            // executeBindings clears the flags.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and reset together, so bits set during binding wait for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MatchedRace matchedRace = this.matchedRace;
        // The mask is nonzero when the model was set (bit 1) or everything was invalidated (bit
        // 2).
        long changedFlags = dirtyFlags & 3L;
        boolean jockeyVisible = false;
        String horseName = null;
        String jockeyText;
        String positionText;
        String distance;
        String raceName;
        String dateTime;
        String trainerText;
        boolean positionVisible;
        boolean trainerVisible;
        Race race;
        if (changedFlags != 0L) {
            RaceDetails raceDetails;
            // Each step of the chain passes null downward. A missing model, race details, summary
            // or ride leaves the values that depend on it null rather than throwing.
            if (matchedRace != null) {
                raceDetails = matchedRace.getRace();
            } else {
                raceDetails = null;
            }
            List<Ride> rides;
            if (raceDetails != null) {
                race = raceDetails.getRaceSummary();
                rides = raceDetails.getRides();
            } else {
                rides = null;
                race = null;
            }
            String time;
            String date;
            if (race != null) {
                raceName = race.getName();
                distance = race.getDistance();
                time = race.getTime();
                date = race.getDate();
            } else {
                raceName = null;
                distance = null;
                time = null;
                date = null;
            }
            Ride ride;
            if (rides != null) {
                // A non-null ride list must have at least one entry, because get(0) throws
                // on an empty list. Only the first ride is shown.
                ride = rides.get(0);
            } else {
                ride = null;
            }
            String timePrefix = time + " ";
            Jockey jockey;
            Horse horse;
            Trainer trainer;
            Integer position;
            if (ride != null) {
                jockey = ride.getJockey();
                horse = ride.getHorse();
                trainer = ride.getTrainer();
                position = ride.getFinishPosition();
            } else {
                position = null;
                jockey = null;
                horse = null;
                trainer = null;
            }
            // The text is the time, a space and the date, so "14:30" and "Sat" give "14:30 Sat".
            dateTime = timePrefix + date;
            // Only a null position hides the position view, so any number, including 0, shows it.
            positionVisible = position != null;
            String jockeyName;
            if (jockey != null) {
                jockeyName = jockey.getName();
            } else {
                jockeyName = null;
            }
            horseName = horse != null ? horse.getName() : null;
            String trainerName;
            if (trainer != null) {
                trainerName = trainer.getName();
            } else {
                trainerName = null;
            }
            if (position != null) {
                // For example, a finish position of 3 becomes the text "3".
                positionText = position.toString();
            } else {
                positionText = null;
            }
            // The jockey string resource is a format filled with the jockey name, and timeText
            // only supplies the Resources. The text is built even when the name is null, but
            // jockeyVisible is then false.
            jockeyText = String.format(this.timeText.getResources().getString(R.string.jockey), jockeyName);
            jockeyVisible = jockeyName != null;
            trainerVisible = trainerName != null;
            // The trainer text follows the same pattern as the jockey text, using actionText's
            // Resources, with trainerVisible tied to a non-null trainer name.
            trainerText = String.format(this.actionText.getResources().getString(R.string.trainer), trainerName);
        } else {
            // When no bit in mask 3 is set, these defaults are never written, because the apply
            // step checks the same mask.
            positionVisible = false;
            jockeyText = null;
            positionText = null;
            race = null;
            distance = null;
            raceName = null;
            dateTime = null;
            trainerText = null;
            trainerVisible = false;
        }
        if (changedFlags != 0L) {
            // The values land as follows: horse name in dateText, jockey text in timeText,
            // position in raceNameText, distance in distanceText, race name in priceText, time and
            // date in detailText, and trainer text in actionText.
            ViewUtils.setText(this.dateText, horseName);
            ViewUtils.setText(this.timeText, jockeyText);
            ViewUtils.setVisible(this.timeText, jockeyVisible);
            ViewUtils.setText(this.raceNameText, positionText);
            ViewUtils.setVisible(this.raceNameText, positionVisible);
            ViewUtils.setText(this.distanceText, distance);
            // The whole race summary, which may be null, is handed to setRaceInfo to fill the
            // status text.
            ViewUtils.setRaceInfo(this.statusText, race);
            ViewUtils.setText(this.priceText, raceName);
            ViewUtils.setText(this.detailText, dateTime);
            ViewUtils.setText(this.actionText, trainerText);
            ViewUtils.setVisible(this.actionText, trainerVisible);
        }
    }
}
