package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityAttach;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.presentation.PEntityAttach;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;

import org.hibernate.criterion.Projections;

/**
 * Base of the managers of file attachments. Each keeps its files in a folder of its own under
 * the attachment folder, the setting attach.folder of seqdb.properties.
 */
public abstract class AttachManager extends SequenceDBManager {
	private String attachFolder = "attachments";

	public void setAttachFolder(String attachFolder) {
		this.attachFolder = attachFolder;
	}

	/**
	 * @return the file stored under this name in that folder
	 */
	public File getAttachFile(String fileName, String folder) {
		return new File(new File(attachFolder, folder), fileName);
	}

	/**
	 * Copies the uploaded file into the folder under the generated name, making the folder when
	 * it is missing and replacing a file of that name.
	 */
	protected void saveAttachFile(File uploadFile, String fileName, String folder) throws IOException {
		File stored = getAttachFile(fileName, folder);
		stored.getParentFile().mkdirs();
		Files.copy(uploadFile.toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Sets the width and height of an image on the attachment; a file that is no image leaves
	 * them as they were.
	 */
	protected void setAttachDimensions(PEntityAttach<?> pAttach, String fileName, File uploadFile)
			throws IOException {
		BufferedImage image = ImageIO.read(uploadFile);
		if (image != null) {
			pAttach.setWidth(image.getWidth());
			pAttach.setHeight(image.getHeight());
		}
	}

	/**
	 * Deletes the file stored under this name in the folder, if there is one.
	 */
	protected void deleteAttachFile(String fileName, String folder) {
		getAttachFile(fileName, folder).delete();
	}

	/**
	 * Saves the file under the generated name AT&lt;entity id&gt;-&lt;attach number&gt;.&lt;extension&gt;,
	 * e.g. AT12-40.jpg, the number one above the highest attachment id of the home; then reads
	 * the image size and stores a blank title as "Untitled".
	 *
	 * @return the generated name
	 */
	protected String storeAttachFile(PEntityAttach<?> pA, Integer entityId, EntityHome<?> attachHome,
			File file, String folder) throws IOException {
		Integer max = (Integer) attachHome.createCriteria().setProjection(Projections.max("id")).uniqueResult();
		String fn = "AT" + entityId + "-" + (max == null ? 1 : max + 1) + "." + pA.getFileExtension();
		saveAttachFile(file, fn, folder);
		setAttachDimensions(pA, fn, file);
		if (pA.getFileTitle() == null || pA.getFileTitle().isEmpty()) {
			pA.setFileTitle("Untitled");
		}
		return fn;
	}

	/**
	 * Copies the fields of the presentation attachment onto the stored one.
	 */
	protected static void copyAttach(PEntityAttach<?> pA, EntityAttach a) {
		a.setDateEntered(pA.getDateEntered());
		a.setFileTitle(pA.getFileTitle());
		a.setFileName(pA.getFileName());
		a.setFileExtension(pA.getFileExtension());
		a.setNotes(pA.getNotes());
		a.setWidth(pA.getWidth());
		a.setHeight(pA.getHeight());
		a.setLocation(pA.getLocation());
	}
}
