/*
 * Declares an empty singleton object with no state or members.
 */
package app.crypto

public object SingletonHolder
