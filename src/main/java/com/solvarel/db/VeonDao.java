package com.solvarel.db;

@kotlin.Metadata(d1 = "\0\n\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002", d2 = {"Lcom/solvarel/db/VeonDao;",
	"", "db_release"})
public interface VeonDao {
}
