/*
 * Exception carrying the path, storage type and the required versus available byte counts of a
 * failed free-space check, or just a text message.
 */
package com.lanlarix.kit.networking.download;

import unnamed.StorageHelper;

/**
 * Signals that there is not enough free storage space at a given path.
 */
public class FreeStorageSpaceException extends Exception {
    public String path;
    public StorageHelper.StorageType storageType;
    public long requiredSpace;
    public long availableSpace;

    public FreeStorageSpaceException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * This constructor sets no detail message, so getMessage() returns null; the other constructor
     * leaves the numeric fields at zero.
     */
    public FreeStorageSpaceException(String path, StorageHelper.StorageType storageType, long requiredSpace, long availableSpace) {
        this.path = path;
        this.storageType = storageType;
        this.requiredSpace = requiredSpace;
        this.availableSpace = availableSpace;
    }
}
