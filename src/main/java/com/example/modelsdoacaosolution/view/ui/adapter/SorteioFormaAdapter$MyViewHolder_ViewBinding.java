/*
 * Connects a SorteioFormaAdapter.MyViewHolder to its row layout by looking up the meio_pagamento
 * Button by id and storing it, and unbind clears that field; unbind may succeed only once per
 * instance.
 */
package com.example.modelsdoacaosolution.view.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.modelsdoacaosolution.R;

public class SorteioFormaAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SorteioFormaAdapter.MyViewHolder target;

  @UiThread
  public SorteioFormaAdapter$MyViewHolder_ViewBinding(SorteioFormaAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if item_sorteio_forma lacks meio_pagamento or that view is not a Button.
    target.meio_pagamento = Utils.findRequiredViewAsType(source, R.id.meio_pagamento, "field 'meio_pagamento'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SorteioFormaAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meio_pagamento = null;
  }
}
