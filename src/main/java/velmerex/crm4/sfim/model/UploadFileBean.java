/*
 * Value object for an uploaded file: its url, name and a duration, all supplied together through
 * the constructor and changeable through setters.
 */
package velmerex.crm4.sfim.model;

public class UploadFileBean {

	private String url;    //文件的url
	private String name;   //文件的名称
	private long fileDrution; //文件的时长

	public UploadFileBean(String url, String name, long fileDrution) {
		this.url = url;
		this.name = name;
		this.fileDrution = fileDrution;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getFileDrution() {
		return fileDrution;
	}

	public void setFileDrution(long fileDrution) {
		this.fileDrution = fileDrution;
	}

	@Override
	public String toString() {
		// The two strings are quoted in the output, while the duration is printed as a bare
		// number.
		return "UploadFileBean{" +
				"url='" + url + '\'' +
				", name='" + name + '\'' +
				", fileDrution=" + fileDrution +
				'}';
	}
}
