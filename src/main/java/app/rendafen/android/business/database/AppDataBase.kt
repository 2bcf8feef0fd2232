/*
 * Abstract Room database base; this file declares no DAO accessors or tables for it.
 */
package app.rendafen.android.business.database

import androidx.room.RoomDatabase

abstract class AppDataBase : RoomDatabase()
