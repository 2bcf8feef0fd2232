/*
 * Declares an empty class with no properties, constructor parameters or methods.
 */
package app.rendafen.android.business.data

class UserData
