package com.solvarel.content.content.offer;

import com.solvarel.common.di.components.BaseComponent;
import com.solvarel.common.di.components.VeonComponent;
import com.solvarel.common.di.components.VeonComponentBuilder;
import com.solvarel.common.model.Entity;
import com.solvarel.common.model.EntitySource;


/**
 * Graph of one offer's screen, for the offer id and name given to its builder.
 */
public interface ContentOfferComponent extends VeonComponent, Entity, BaseComponent {

    void inject(OfferFragment target);

    /**
     * Builds the component; VeonDagger asks for it through build(), the app component's builder map
     * through getEntity().
     */
    interface Builder extends VeonComponentBuilder<ContentOfferComponent>, EntitySource<Entity> {
        Builder offerId(String offerId);

        Builder offerName(String offerName);

        @Override
        ContentOfferComponent build();

        @Override
        default Entity getEntity() {
            return build();
        }

        default Entity buildBase() {
            return build();
        }
    }
}
