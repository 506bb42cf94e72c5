/*
 * Maps a library made from one sample, with a name and a description, and its links to projects
 * through LibrariesProject rows. The sample is a many-to-one link held here. The project links are
 * an inverse set filled from each LibrariesProject.library. It is not audited, and Hibernate sets
 * lastModified on every insert and update.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.UpdateTimestamp;

/**
 * A library made from a sample, linked to projects.
 */
@Entity
@Table(name = "librarys")
public class Library implements Serializable {

    private Integer libraryId;
    private String name;
    private String description;
    private Sample sample;
    private Timestamp lastModified;
    /**
     * Begins empty, so a new library returns an empty set rather than null.
     */
    private Set<LibrariesProject> librariesProjects = new HashSet<LibrariesProject>();

    public Library() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(Integer libraryId) {
        this.libraryId = libraryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @ManyToOne
    public Sample getSample() {
        return sample;
    }

    public void setSample(Sample sample) {
        this.sample = sample;
    }

    @UpdateTimestamp
    public Timestamp getLastModified() {
        return lastModified;
    }

    public void setLastModified(Timestamp lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Adding a LibrariesProject to this set does not store it. Create the join row with both
     * library and project set, then save it.
     */
    @OneToMany(mappedBy = "library")
    public Set<LibrariesProject> getLibrariesProjects() {
        return librariesProjects;
    }

    public void setLibrariesProjects(Set<LibrariesProject> librariesProjects) {
        this.librariesProjects = librariesProjects;
    }
}
