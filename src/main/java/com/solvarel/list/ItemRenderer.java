package com.solvarel.list;

import kotlin.Metadata;

@Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\bf\u0018\0*\u0006\b\0\u0010\u0001 \u00002\u00020\u0002J\u0015\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00028\0H&\u00a2\u0006\u0002\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/solvarel/list/ItemRenderer;",
	"DATA", "", "render", "", "data", "(Ljava/lang/Object;)V", "app_veonRussiaStoreRelease"})
public interface ItemRenderer<DATA> {
	void render(DATA data);
}
