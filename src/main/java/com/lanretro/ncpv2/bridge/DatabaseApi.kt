package com.lanretro.ncpv2.bridge

interface DatabaseApi {
    /**
     * Creates a database at the provided path with the given size. params: {"path":"/path/to/data.db","size":"1MB"}
     *
     */
    fun createDatabase(parameters: String): String
    fun createDatabase(parameters: String, callback: BridgeCallback)

    /**
     * Executes SQL statements.
     * The syntax is { path: "(database file)", sql: "(sql command)" } where
     * path contains the path to the database file and sql specifies
     * the database commands. Data that is returned is in JSON format.
     *
     * Example:
     * <pre>
     * params = {
     *     path: "/root/output.db",
     *     sql: "SELECT id, name FROM people;"
     * }
     * </pre>
     * The returned data will be
     * <pre>
     * {  "json": [
     *      {"id":1, "name":"John Doe"},
     *      {"id":2, "name":"Jane Smith"}
     *    ]
     * }
     * </pre>
     */
    fun executeSql(parameters: String): String
    fun executeSql(parameters: String, callback: BridgeCallback)
    /**
     * Deletes databases. params: {"path":"/path/to/data.db"}
     *
     */
    fun deleteDatabase(parameters: String): String
    fun deleteDatabase(parameters: String, callback: BridgeCallback)
}
