/*
 * Lazily builds a single Room database per process and hands the same instance to every caller.
 */
package com.galvilix.player.vpnFiles

import android.content.Context
import androidx.room.Room

class VpnDatabaseClient private constructor(context: Context) {

    /**
     * The application context keeps the singleton from holding an Activity; version jumps without
     * a registered migration wipe and recreate the data, and main-thread queries are allowed.
     */
    private val myDatabase: VpnDatabase = Room.databaseBuilder(
        context.applicationContext, VpnDatabase::class.java, "lptv_db"
    ).addMigrations(
        VpnDatabase.MIGRATION_1_2, VpnDatabase.MIGRATION_2_3, VpnDatabase.MIGRATION_1_3,
        VpnDatabase.MIGRATION_3_4, VpnDatabase.MIGRATION_2_4, VpnDatabase.MIGRATION_1_4,
        VpnDatabase.MIGRATION_5_6, VpnDatabase.MIGRATION_4_6, VpnDatabase.MIGRATION_3_6,
        VpnDatabase.MIGRATION_2_6, VpnDatabase.MIGRATION_1_6, VpnDatabase.MIGRATION_6_7,
        VpnDatabase.MIGRATION_7_20,
    ).fallbackToDestructiveMigration().allowMainThreadQueries().build()

    val vpnDatabase: VpnDatabase
        get() = myDatabase

    companion object {

        @Volatile
        private var instance: VpnDatabaseClient? = null

        fun getInstance(context: Context): VpnDatabaseClient {

            return instance ?: synchronized(this) {
                // Rechecking inside the lock stops two threads that both saw null from building
                // two databases.
                val newInstance =
                    instance ?: VpnDatabaseClient(
                        context
                    )
                instance = newInstance
                newInstance
            }
        }
    }
}
