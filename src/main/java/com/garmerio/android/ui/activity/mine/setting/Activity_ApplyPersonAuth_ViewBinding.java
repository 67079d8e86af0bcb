/*
 * Looks up Activity_ApplyPersonAuth's toolbar and four text fields into its fields, and routes the
 * Next button to its click method. unbind reverses both, and it can run only once.
 */
package com.garmerio.android.ui.activity.mine.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmerio.android.R;
import com.garmerio.android.view.toolbar.MyToolBar;

public class Activity_ApplyPersonAuth_ViewBinding implements Unbinder {
  private Activity_ApplyPersonAuth target;

  private View tvNextClick;

  public Activity_ApplyPersonAuth_ViewBinding(Activity_ApplyPersonAuth target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_ApplyPersonAuth_ViewBinding(final Activity_ApplyPersonAuth target, View source) {
    this.target = target;

    View view;
    target.myToolBar = Utils.findRequiredViewAsType(source, R.id.myToolBar, "field 'myToolBar'", MyToolBar.class);
    target.et_Name = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'et_Name'", EditText.class);
    target.et_N0 = Utils.findRequiredViewAsType(source, R.id.et_N0, "field 'et_N0'", EditText.class);
    // The field names match the ids crosswise: cardNum is bound to et_bank_num and bankName to
    // et_bank_name. The activity reads card number from cardNum and bank from bankName.
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'cardNum'", EditText.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'bankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_Next, "method 'click'");
    tvNextClick = view;
    // The debouncing listener ignores further taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_ApplyPersonAuth target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolBar = null;
    target.et_Name = null;
    target.et_N0 = null;
    target.cardNum = null;
    target.bankName = null;

    // Removing the listener stops the Next view from holding the activity through the captured
    // target.
    tvNextClick.setOnClickListener(null);
    tvNextClick = null;
  }
}
