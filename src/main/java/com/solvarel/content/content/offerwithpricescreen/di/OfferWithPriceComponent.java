package com.solvarel.content.content.offerwithpricescreen.di;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;
import com.solvarel.content.content.offerwithpricescreen.OfferWithPriceFragment;


/**
 * Graph of one offer with a price screen, for the offer id and the official account id (the
 * builder's offer name) given to its builder.
 */
public interface OfferWithPriceComponent extends VeonComponent, Entity, BaseComponent {

    void injectOfferWithPrice(OfferWithPriceFragment fragment);

    interface Builder extends VeonComponentBuilder<OfferWithPriceComponent>, EntitySource<Entity> {
        Builder offerIdSetter(String offerId);

        Builder offerNameSetter(String offerName);

        @Override
        OfferWithPriceComponent build();

        BaseComponent buildBase();

        @Override
        default Entity getEntity() {
            return build();
        }
    }
}
