/*
 * Wraps one RMS record store, opened by name, that holds either alarm or location records; callers
 * open it, read or write, then close it. Alarms are stored as a UTF name followed by a boolean,
 * and locations as five UTF strings. Records are read by 1-based record ID, and removal rewrites
 * the whole store so the IDs stay 1..count. Every exception is caught and dropped, so a failure
 * shows only as a zero count, a null result or a missing write.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class AlarmStore {
	private RecordStore store = null;
	private String storeName = null;

	public AlarmStore() {
	}

	public final void open(String name) {
		try {
			store = null;
			// The second argument creates the store if it does not exist yet.
			store = RecordStore.openRecordStore(name, true);
			storeName = name;
		} catch (Exception e) {
		}
	}

	private static void deleteStore(String name) {
		try {
			RecordStore.deleteRecordStore(name);
		} catch (Exception e) {
		}
	}

	public final void close() {
		try {
			store.closeRecordStore();
		} catch (Exception e) {
		}
	}

	public final int getRecordCount() {
		int numRecords = 0;
		try {
			numRecords = store.getNumRecords();
		} catch (Exception e) {
		}
		// Returns 0 when the store is not open.
		return numRecords;
	}

	public final void addLocation(Location location) {
		try {
			ByteArrayOutputStream bas = new ByteArrayOutputStream();
			DataOutputStream dataOut = new DataOutputStream(bas);

			dataOut.writeUTF(location.name);
			dataOut.writeUTF(location.mcc);
			dataOut.writeUTF(location.mnc);
			dataOut.writeUTF(location.cellId);
			dataOut.writeUTF(location.lac);
			dataOut.flush();

			byte[] bytes = bas.toByteArray();
			store.addRecord(bytes, 0, bytes.length);
			bas.reset();
			bas.close();
			dataOut.close();

		} catch (Exception e) {
		}
	}

	public final Location getLocation(int recordId) {
		Location location = null;
		try {
			byte[] bytes = null;

			// Records longer than 300 bytes do not fit this buffer; getRecord then throws and null
			// is returned.
			bytes = new byte[300];

			ByteArrayInputStream bas = new ByteArrayInputStream(bytes);
			DataInputStream dataIn = new DataInputStream(bas);

			// Fills the buffer the input stream was built on, so the reads below see the record
			// bytes.
			store.getRecord(recordId, bytes, 0);
			location = new Location(dataIn.readUTF(), dataIn.readUTF(), dataIn
					.readUTF(), dataIn.readUTF(), dataIn.readUTF());

			bas.close();
		} catch (Exception e) {
		}
		return location;
	}

	public final void removeLocation(int index) {
		try {
			int numRecords = store.getNumRecords();
			Location[] locations = new Location[numRecords];

			for (int i = 0; i < numRecords; i++) {
				locations[i] = getLocation(i + 1);
			}

			// A store must be closed before deleteRecordStore will delete it, and the new store
			// starts its IDs again at 1.
			close();
			deleteStore(storeName);
			open(storeName);

			// Skips the 1-based index: removing 2 of 3 records re-adds records 1 and 3 as IDs 1
			// and 2.
			for (int i = 0; i < numRecords; i++) {
				if (i != index - 1)
					addLocation(locations[i]);
			}
		} catch (Exception e) {
		}
	}

	public final void addAlarm(AlarmEntry alarm) {
		try {
			ByteArrayOutputStream bas = new ByteArrayOutputStream();
			DataOutputStream dataOut = new DataOutputStream(bas);
			dataOut.writeUTF(alarm.name);
			dataOut.writeBoolean(alarm.enabled);
			dataOut.flush();

			byte[] bytes = bas.toByteArray();
			store.addRecord(bytes, 0, bytes.length);
			bas.reset();
			bas.close();
			dataOut.close();
		} catch (Exception e) {
		}
	}

	public final AlarmEntry getAlarm(int recordId) {
		byte[] bytes = null;
		AlarmEntry alarm = null;

		try {
			bytes = new byte[300];

			ByteArrayInputStream bas = new ByteArrayInputStream(bytes);
			DataInputStream dataIn = new DataInputStream(bas);

			store.getRecord(recordId, bytes, 0);

			alarm = new AlarmEntry(dataIn.readUTF(), dataIn.readBoolean());

			bas.close();

		} catch (Exception e) {
		}

		return alarm;
	}

	public final void removeAlarm(int index) {
		try {

			int numRecords = store.getNumRecords();
			AlarmEntry[] alarms = new AlarmEntry[numRecords];

			for (int i = 0; i < numRecords; i++) {
				alarms[i] = getAlarm(i + 1);
			}

			close();
			deleteStore(storeName);
			open(storeName);

			for (int i = 0; i < numRecords; i++) {
				if (i != index - 1)
					addAlarm(alarms[i]);
			}
		} catch (Exception e) {
		}
	}
}
