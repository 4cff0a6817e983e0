package com.solvarel.payment.checkout.threeds;

import com.solvarel.payment.model.HttpMethod;

// Maps HttpMethod constants to the case indices used when switching on them.
public final class HttpMethodMapping {
   /**
    * Indexed by ordinal, so any constant other than GET or POST keeps the default 0 and matches no
    * case.
    */
   public static final int[] $SwitchMap$com$veon$payment$model$HttpMethod = new int[HttpMethod.values().length];

   static {
      $SwitchMap$com$veon$payment$model$HttpMethod[HttpMethod.GET.ordinal()] = 1;
      $SwitchMap$com$veon$payment$model$HttpMethod[HttpMethod.POST.ordinal()] = 2;
   }
}
