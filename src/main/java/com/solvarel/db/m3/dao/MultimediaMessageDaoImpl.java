package com.solvarel.db.m3.dao;

import android.arch.persistence.a.f;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.b_2;
import android.arch.persistence.room.c;
import android.arch.persistence.room.j;

import java.util.List;

import kotlin.l;
import kotlin.jvm.a.a_2;

import com.solvarel.db.m3.entities.MultimediaMessage;
import com.solvarel.db.m3.entities.M3ElementEntity;

/**
 * Room-backed access to multimedia_messages and their rows in multimedia_message_elements, linked
 * through m3_id_fk.
 */
public class MultimediaMessageDaoImpl extends M3EntityDao {
    private final RoomDatabase database;
    private final c insertMessageAdapter;
    private final c insertElementAdapter;
    private final b_2<MultimediaMessage> updateMessageAdapter;
    private final b_2<M3ElementEntity> updateElementAdapter;
    private final j deleteMessageStatement;
    private final j deleteElementsStatement;
    private final j deleteAllMessagesStatement;

    public MultimediaMessageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertMessageAdapter = new c<MultimediaMessage>(database) {
            @Override
            public void a(f statement, MultimediaMessage entity) {
                statement.a(1, entity.a());
                if (entity.b() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, entity.b());
                }

                if (entity.c() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, entity.c());
                }
            }

            @Override
            public String a() {
                // OR ABORT means a clashing row makes the insert fail, unlike the draft table,
                // where it is replaced. nullif still turns a local id of 0 into NULL.
                return "INSERT OR ABORT INTO `multimedia_messages`(`local_id`,`multimedia_message_id`,`template_id`) VALUES (nullif(?, 0),?,?)";
            }
        };

        this.insertElementAdapter = new c<M3ElementEntity>(database) {
            @Override
            public void a(f statement, M3ElementEntity element) {
                // Placeholders follow the INSERT column list: 1 local_id through 8 payload, then 9
                // m3_id_fk. Parameter 9 must carry the parent message's local id for
                // deleteEntityById to reach the element.
                statement.a(1, element.a());
                if (element.b() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, element.b());
                }

                if (element.c() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, element.c());
                }

                if (element.d() == null) {
                    statement.a(4);
                } else {
                    statement.a(4, element.d());
                }

                if (element.e() == null) {
                    statement.a(5);
                } else {
                    statement.a(5, element.e());
                }

                statement.a(6, element.f());
                if (element.g() == null) {
                    statement.a(7);
                } else {
                    statement.a(7, element.g());
                }

                if (element.h() == null) {
                    statement.a(8);
                } else {
                    statement.a(8, element.h());
                }

                statement.a(9, element.i());
            }

            @Override
            public String a() {
                return "INSERT OR ABORT INTO `multimedia_message_elements`(`local_id`,`element_id`,`type`,`key`,`code`,`order_number`,`caption`,`payload`,`m3_id_fk`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };

        this.updateMessageAdapter = new b_2<MultimediaMessage>(database) {
            @Override
            public void a(f statement, MultimediaMessage entity) {
                statement.a(1, entity.a());
                if (entity.b() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, entity.b());
                }

                if (entity.c() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, entity.c());
                }

                // Parameter 4 is the WHERE key and repeats the entity's id from parameter 1, so
                // the message row is matched by its own current id.
                statement.a(4, entity.a());
            }

            @Override
            public String a() {
                return "UPDATE OR ABORT `multimedia_messages` SET `local_id` = ?,`multimedia_message_id` = ?,`template_id` = ? WHERE `local_id` = ?";
            }
        };

        this.updateElementAdapter = new b_2<M3ElementEntity>(database) {
            @Override
            public void a(f statement, M3ElementEntity element) {
                statement.a(1, element.a());
                if (element.b() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, element.b());
                }

                if (element.c() == null) {
                    statement.a(3);
                } else {
                    statement.a(3, element.c());
                }

                if (element.d() == null) {
                    statement.a(4);
                } else {
                    statement.a(4, element.d());
                }

                if (element.e() == null) {
                    statement.a(5);
                } else {
                    statement.a(5, element.e());
                }

                statement.a(6, element.f());
                if (element.g() == null) {
                    statement.a(7);
                } else {
                    statement.a(7, element.g());
                }

                if (element.h() == null) {
                    statement.a(8);
                } else {
                    statement.a(8, element.h());
                }

                statement.a(9, element.i());
                // Parameter 10 is the WHERE key and repeats the element's id from parameter 1.
                statement.a(10, element.a());
            }

            @Override
            public String a() {
                return "UPDATE OR ABORT `multimedia_message_elements` SET `local_id` = ?,`element_id` = ?,`type` = ?,`key` = ?,`code` = ?,`order_number` = ?,`caption` = ?,`payload` = ?,`m3_id_fk` = ? WHERE `local_id` = ?";
            }
        };

        this.deleteMessageStatement = new j(database) {
            @Override
            public String a() {
                return "DELETE FROM multimedia_messages WHERE local_id = ?";
            }
        };

        this.deleteElementsStatement = new j(database) {
            @Override
            public String a() {
                return "DELETE FROM multimedia_message_elements WHERE m3_id_fk = ?";
            }
        };

        this.deleteAllMessagesStatement = new j(database) {
            @Override
            public String a() {
                return "DELETE FROM multimedia_messages";
            }
        };
    }

    @Override
    protected long insertEntity(MultimediaMessage entity) {
        this.database.f();

        long id;
        try {
            // id is assigned inside the try, so it is returned only when the insert and h() both
            // complete.
            id = this.insertMessageAdapter.b(entity);
            this.database.h();
        } finally {
            this.database.g();
        }

        return id;
    }

    @Override
    protected void insertElements(List<M3ElementEntity> elements) {
        this.database.f();

        try {
            // The whole list goes through one f()/g() span, so an exception on any element skips
            // h() for the entire batch.
            this.insertElementAdapter.a(elements);
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    @Override
    protected void updateEntity(MultimediaMessage message) {
        this.database.f();

        try {
            this.updateMessageAdapter.a(message);
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    // Runs the block inside a database transaction.
    @Override
    public void runInTransaction(a_2<l> block) {
        this.database.f();

        try {
            // If the block throws, h() is skipped while g() still runs in finally.
            super.runInTransaction(block);
            this.database.h();
        } finally {
            this.database.g();
        }
    }

    @Override
    public long insertWithElements(MultimediaMessage entity, List<M3ElementEntity> elements) {
        this.database.f();

        long id;
        try {
            // super.insertWithElements runs inside this span, so the message and its elements
            // share one f(), h(), g() pass. If either step throws, h() is skipped for both.
            id = super.insertWithElements(entity, elements);
            this.database.h();
        } finally {
            this.database.g();
        }

        return id;
    }

    // Deletes all elements that belong to the message with the given local id.
    @Override
    protected void deleteEntityById(long localId) {
        // The statement is taken before f() and returned after g() in finally, so it comes back
        // even when the delete throws.
        f statement = this.deleteElementsStatement.c();
        this.database.f();

        try {
            // localId is matched against m3_id_fk, not against an element's own local_id.
            statement.a(1, localId);
            statement.a();
            this.database.h();
        } finally {
            this.database.g();
            this.deleteElementsStatement.a(statement);
        }
    }

    @Override
    public void clearAllMessages() {
        // This SQL names only multimedia_messages. Element rows are deleted per message through
        // m3_id_fk in deleteEntityById.
        f statement = this.deleteAllMessagesStatement.c();
        this.database.f();

        try {
            statement.a();
            this.database.h();
        } finally {
            this.database.g();
            this.deleteAllMessagesStatement.a(statement);
        }
    }
}
