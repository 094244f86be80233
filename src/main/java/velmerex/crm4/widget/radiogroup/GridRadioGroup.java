/*
 * A GridLayout that lets its direct RadioButton children act as one radio group. A pass-through
 * hierarchy listener attaches a CheckedStateTracker to each RadioButton as it is added, removes it
 * when the button is removed, and forwards both events to any listener the caller set. When a
 * child's checked state changes, the tracker unchecks the previously recorded id and records the
 * child's id. The mProtectFromCheckedChange flag keeps that programmatic uncheck from re-entering
 * the tracker. These listeners are installed only by the constructor that calls init().
 */
package velmerex.crm4.widget.radiogroup;

import android.content.Context;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;

public class GridRadioGroup extends GridLayout {
    // holds the checked id; the selection is empty by default
    private int mCheckedId = View.NO_ID;

    // tracks children radio buttons checked state
    private CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener; //选中监听
    private GridRadioGroup.PassThroughHierarchyChangeListener mPassThroughListener; // 层次结构改变监听


    // when true, CheckedStateTracker discards events
    private boolean mProtectFromCheckedChange = false;


    public GridRadioGroup(Context context) {
        super(context);

    }

    public GridRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();

    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // A button that is already checked when added takes over the selection. The old checked
        // button is unchecked with the flag set, so the tracker ignores the change, and then the
        // new button's id is recorded. This happens before super.addView, which is what triggers
        // the listener that attaches the tracker.
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                mProtectFromCheckedChange = true;
                // -1 is the value of View.NO_ID, meaning nothing is selected yet.
                if (mCheckedId != -1) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // checks the appropriate radio button as requested in the XML file
        if (mCheckedId != -1) {
            mProtectFromCheckedChange = true;
            setCheckedStateForView(mCheckedId, true);
            mProtectFromCheckedChange = false;
            setCheckedId(mCheckedId);
        }
    }

    // 设置选中的状态
    private void setCheckedStateForView(int viewId, boolean checked) {
        // findViewById searches this view and all its descendants, and the instanceof test limits
        // the change to RadioButtons.
        View checkedView = findViewById(viewId);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    private void setCheckedId(@IdRes int id) {
        mCheckedId = id;
    }


    private void init() {
        mChildOnCheckedChangeListener = new CheckedStateTracker();
        mPassThroughListener = new PassThroughHierarchyChangeListener();
        // Calls the superclass method because this class's own override only stores the caller's
        // listener.
        super.setOnHierarchyChangeListener(mPassThroughListener);
    }

    /**
     * The caller's listener never replaces the internal one; it is kept and notified after the
     * group's own handling of each add or remove.
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        mPassThroughListener.mOnHierarchyChangeListener = listener;
    }

    /**
     * <p>This class intercepts the changed state of the children of
     * {@link GridRadioGroup} so that only a single radio button can be
     * active at a time.</p>
     */
    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        /**
         * Runs for every state change, whether checked or unchecked; isChecked is not consulted.
         * For example, if button B is checked while A is recorded: the flag is set, A is unchecked
         * (its callback returns early), the flag is cleared, and B's id becomes mCheckedId.
         */
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // prevents from infinite recursion
            if (mProtectFromCheckedChange) {
                return;
            }

            mProtectFromCheckedChange = true;
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false);
            }
            mProtectFromCheckedChange = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    private class PassThroughHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
        private OnHierarchyChangeListener mOnHierarchyChangeListener;

        /**
         * {@inheritDoc}
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct RadioButton children are tracked, so nested buttons do not join the
            // group.
            if (parent == GridRadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    id = View.generateViewId();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(mChildOnCheckedChangeListener);
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }

        /**
         * {@inheritDoc}
         */
        public void onChildViewRemoved(View parent, View child) {
            // Clearing the listener means a removed button no longer changes this group's
            // selection.
            if (parent == GridRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }

            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
    }
}
