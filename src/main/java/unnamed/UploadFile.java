package unnamed;

/**
 * A file for a form upload: its name, its bytes, the form field and the content type.
 */
public class UploadFile {
	final String fileName;
	final byte[] data;
	final String fieldName;
	final String contentType;

	public UploadFile(String fileName, byte[] data, String fieldName, String contentType) {
		this.fileName = fileName;
		// The array is stored as given, not copied, so later changes to it show in the upload.
		this.data = data;
		this.fieldName = fieldName;
		this.contentType = contentType;
	}
}
