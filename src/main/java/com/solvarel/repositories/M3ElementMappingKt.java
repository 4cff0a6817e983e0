package com.solvarel.repositories;

import com.solvarel.common.response.ParserProvider;
import com.solvarel.db.m3.entities.M3ElementEntity;
import com.solvarel.m3.M3Extensions;
import com.solvarel.m3.model.M3ElementModel;

@kotlin.Metadata(d1 = "\0\u0012\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a\u0014\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004H\u0002\u00a8\u0006\u0005", d2 = {"toEntity", "Lcom/solvarel/db/m3/entities/M3ElementEntity;", "Lcom/solvarel/m3/model/M3ElementModel;", "parser", "Lcom/solvarel/common/network/ParserProvider;", "app_exampleStoreRelease"})
public final class M3ElementMappingKt {
  public static final M3ElementEntity toEntity(M3ElementModel element, ParserProvider parser) {
    return buildEntity(element, parser);
  }

  //region implementation details

  private static final M3ElementEntity buildEntity(M3ElementModel element, ParserProvider parser) {
    long id = 0L;
    java.lang.String elementId = element.getElementId();
    java.lang.String type = element.getType();
    java.lang.String key = element.getKey();
    java.lang.String code = element.getCode();
    java.lang.String value = M3Extensions.serializeValue(element, parser);
    int orderNumber = element.getOrderNumber();
    java.lang.String extra = M3Extensions.serializeExtra(element, parser);
    if (extra == null) { extra = parser.serialize(kotlin.collections.CollectionsKt.emptyList());
      };
    long localId = 0L;
    return new M3ElementEntity(id, elementId, type, key, code, orderNumber, value, extra, localId);
  }

  //endregion
}
