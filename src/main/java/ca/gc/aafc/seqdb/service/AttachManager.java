package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityAttach;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.presentation.PEntityAttach;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.hibernate.criterion.Projections;

/**
 * Base of the managers of file attachments. Each keeps its files in a folder of its own under
 * the attachment folder, the setting attach.folder of seqdb.properties.
 */
public abstract class AttachManager extends SequenceDBManager {
	/**
	 * This is a relative path, so until setAttachFolder is called, files land under the process's
	 * working directory.
	 */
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
	 * it is missing. A file of that name, such as one another upload took the name for, stays.
	 *
	 * @return false when a file of that name is there already
	 */
	protected boolean saveAttachFile(File uploadFile, String fileName, String folder) throws IOException {
		File stored = getAttachFile(fileName, folder);
		// mkdirs reports failure only by its result, which is ignored here. A folder that cannot
		// be made shows up as an IOException from the copy.
		stored.getParentFile().mkdirs();
		try {
			// Without a copy option, Files.copy refuses to replace an existing file. That refusal
			// keeps one upload from overwriting another's file.
			Files.copy(uploadFile.toPath(), stored.toPath());
			return true;
		} catch (FileAlreadyExistsException e) {
			return false;
		}
	}

	/**
	 * Sets the width and height of an image on the attachment; a file that is no image leaves
	 * them as they were.
	 */
	protected void setAttachDimensions(PEntityAttach<?> pAttach, String fileName, File uploadFile)
			throws IOException {
		// ImageIO.read returns null when no installed reader recognizes the file.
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
		// A missing file or a failed delete goes unreported.
		getAttachFile(fileName, folder).delete();
	}

	/**
	 * Saves the file under the generated name AT&lt;entity id&gt;-&lt;attach number&gt;.&lt;extension&gt;,
	 * e.g. AT12-40.jpg, the number one above the highest attachment id of the home, or the next
	 * one whose file is not there yet; then reads the image size and stores a blank title as
	 * "Untitled".
	 *
	 * @return the generated name
	 */
	protected String storeAttachFile(PEntityAttach<?> pA, Integer entityId, EntityHome<?> attachHome,
			File file, String folder) throws IOException {
		// This is the highest attachment id of the whole home, not of this entity. With max 39 and
		// entity 12, the first try is AT12-40.jpg, then AT12-41.jpg, until a copy succeeds. Any
		// other IOException ends the loop and leaves the method.
		Integer max = (Integer) attachHome.createCriteria().setProjection(Projections.max("id")).uniqueResult();
		int n = max == null ? 1 : max + 1;
		String fn = "AT" + entityId + "-" + n + "." + pA.getFileExtension();
		while (!saveAttachFile(file, fn, folder)) {
			fn = "AT" + entityId + "-" + (++n) + "." + pA.getFileExtension();
		}
		setAttachDimensions(pA, fn, file);
		// A title of only spaces is not empty, so it is kept.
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
