/*
 * A unit of database work that returns a result object.
 */
package app.channel.ops;

import db.Database;

public interface DbTask {
    Object execute(Database database);
}
