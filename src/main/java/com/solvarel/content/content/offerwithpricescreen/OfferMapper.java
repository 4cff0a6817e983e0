package com.solvarel.content.content.offerwithpricescreen;

import com.solvarel.content.model.business.ContentModel;
import com.solvarel.content.model.business.OfficialAccountFollowStatus;

@kotlin.Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&\u00a8\u0006\b", d2 = {"Lcom/solvarel/content/content/offerwithpricescreen/OfferWithPriceMapper;",
        "", "map", "Lcom/solvarel/content/content/offerwithpricescreen/OfferViewModel;", "contentModel",
        "Lcom/solvarel/content/model/business/ContentModel;", "followState",
        "Lcom/solvarel/content/model/business/OfficialAccountFollowStatus;", "app_veonRussiaStoreRelease"})
public interface OfferMapper {
    OfferViewModel map(ContentModel contentModel, OfficialAccountFollowStatus officialAccountFollowStatus);
}
