/*
 * Holds the views of one inflated layout in the generic slots first to seventh, tagged by kind so
 * readers know which view sits in which slot. The static inflate method builds a kind 10 test
 * history row, and its constructor also fills the named fields. The seven-view constructor with a
 * toolbar, PDF renderer and progress bar builds kind 11. The int constructor sets only kind.
 */
package app.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.alratia.xpresso.global.R;
import com.rajat.pdfviewer.PdfRendererView;
import androidx.viewbinding.ViewBindings;

public final class ComponentContainer {

    /**
     * For kind 10 the slots follow the constructor's argument order; kind 11 puts the title view
     * in third and the toolbar in fourth.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
    /**
     * 10 and 11 hold views.
     */
    public int kind;
    /**
     * Kind 10 (a test history row, item_test_history): the row and its cells by what they show.
     */
    public Object root;
    /**
     * These alias the slot objects by role, not by ID: speedScore holds tvMemory, accuracy holds
     * tvConcentration and rating holds tvTotalScore.
     */
    public Object mainLayout;
    public Object dateTime;
    public Object speedScore;
    public Object accuracy;
    public Object rating;
    public Object duration;

    /**
     * Every view field stays null here, so callers must not read slots from a container built this
     * way.
     */
    public ComponentContainer(int i) {
        kind = i;
    }

    public ComponentContainer(LinearLayout rootView, LinearLayout containerLayout, AppCompatTextView tvConcentration, AppCompatTextView tvDateTime, AppCompatTextView tvMemory, AppCompatTextView tvTime, AppCompatTextView tvTotalScore) {
        kind = 10;
        this.first = rootView;
        this.second = containerLayout;
        this.third = tvConcentration;
        this.fourth = tvDateTime;
        this.fifth = tvMemory;
        this.sixth = tvTime;
        this.seventh = tvTotalScore;
        this.root = rootView;
        this.mainLayout = containerLayout;
        this.dateTime = tvDateTime;
        this.speedScore = tvMemory;
        this.accuracy = tvConcentration;
        this.rating = tvTotalScore;
        this.duration = tvTime;
    }

    /**
     * The named fields stay null for kind 11; only the slots and kind are set.
     */
    public ComponentContainer(LinearLayout rootView, FrameLayout frameLayout, Toolbar toolbar, LinearLayout headerLayout, PdfRendererView pdfRendererView, ProgressBar progressBar, TextView titleView) {
        kind = 11;
        this.first = rootView;
        this.second = frameLayout;
        this.fourth = toolbar;
        this.fifth = headerLayout;
        this.sixth = pdfRendererView;
        this.seventh = progressBar;
        this.third = titleView;
    }

    /**
     * Inflating with attach set to false leaves the row for the caller, such as a list adapter, to
     * add. A container is returned only when all five text views are found.
     */
    public static ComponentContainer inflate(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.item_test_history, container, false);
        LinearLayout rootView = (LinearLayout) root;
        // The root itself serves as the container layout, so first and second, and root and
        // mainLayout, point to the same view.
        LinearLayout containerLayout = rootView;
        // The variable i always names the ID about to be looked up. If tvDateTime is missing, i is
        // R.id.tvDateTime when the checks stop, and the error names that view.
        int i = R.id.tvConcentration;
        AppCompatTextView tvConcentration = ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvConcentration));
        if (tvConcentration != null) {
            i = R.id.tvDateTime;
            AppCompatTextView tvDateTime = ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvDateTime));
            if (tvDateTime != null) {
                i = R.id.tvMemory;
                AppCompatTextView tvMemory = ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvMemory));
                if (tvMemory != null) {
                    i = R.id.tvTime;
                    AppCompatTextView tvTime = ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvTime));
                    if (tvTime != null) {
                        i = R.id.tvTotalScore;
                        AppCompatTextView tvTotalScore = ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvTotalScore));
                        if (tvTotalScore != null) {
                            return new ComponentContainer(rootView, containerLayout, tvConcentration, tvDateTime, tvMemory, tvTime, tvTotalScore);
                        }
                    }
                }
            }
        }
        // The resource ID is turned into its full resource name for a readable error message.
        String resourceId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}
