package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * One record of a named record store, read or written as a data stream.
 */
public final class Storage {

    private RecordStore store;
    private ByteArrayOutputStream written = null;

    private Storage(RecordStore store) {
        this.store = store;
    }

    /**
     * Returns null when there is no such store.
     */
    public static Storage openForReading(String name) {
        try {
            return new Storage(RecordStore.openRecordStore(name, false));
        } catch (RecordStoreException ex) {
            return null;
        }
    }

    /**
     * Creates the store if needed; returns null when it can't be opened.
     */
    public static Storage openForWriting(String name) {
        Storage storage;
        try {
            storage = new Storage(RecordStore.openRecordStore(name, true));
        } catch (RecordStoreException ex) {
            return null;
        }
        storage.written = new ByteArrayOutputStream();
        return storage;
    }

    private int firstRecordId() throws RecordStoreException {
        RecordEnumeration records = this.store.enumerateRecords(null, null, false);
        int id = records.hasNextElement() ? records.nextRecordId() : 0;
        records.destroy();
        return id;
    }

    /**
     * Returns null when the store holds no data.
     */
    public DataInputStream getInputStream() throws RecordStoreException {
        int id = firstRecordId();
        byte[] data = id == 0 ? null : this.store.getRecord(id);
        return data == null ? null : new DataInputStream(new ByteArrayInputStream(data));
    }

    public DataOutputStream getOutputStream() {
        return new DataOutputStream(this.written);
    }

    /**
     * A writer stores what was written in the record before the store closes.
     */
    public void close() throws IOException {
        try {
            if (this.written != null) {
                byte[] data = this.written.toByteArray();
                int id = firstRecordId();
                if (id == 0) {
                    this.store.addRecord(data, 0, data.length);
                } else {
                    this.store.setRecord(id, data, 0, data.length);
                }
            }
            this.store.closeRecordStore();
        } catch (RecordStoreException ex) {
            throw new IOException(ex.toString());
        }
    }
}
