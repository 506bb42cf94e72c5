/*
 * Maps one attached file of a sample to sampleattachs, keeping its generated key and sample link
 * here while the file fields live in EntityAttach.
 */
package ca.gc.aafc.seqdb.entities;

import java.sql.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A file attached to a sample.
 */
@Entity
@Table(name = "sampleattachs")
public class SampleAttach extends EntityAttach {

    private Integer sampleAttachId;
    private Sample sample;

    public SampleAttach() {
    }

    public SampleAttach(Sample sample, Date dateEntered, String fileTitle, String fileName,
            String location, String fileExtension, String notes, Integer width, Integer height) {
        // The eight file fields go up to EntityAttach in order; a swapped pair of same-typed
        // arguments, such as width and height, would still compile.
        super(dateEntered, fileTitle, fileName, location, fileExtension, notes, width, height);
        this.sample = sample;
    }

    /**
     * Null until insert, when the database identity column assigns it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getSampleAttachId() {
        return sampleAttachId;
    }

    public void setSampleAttachId(Integer sampleAttachId) {
        this.sampleAttachId = sampleAttachId;
    }

    @ManyToOne
    public Sample getSample() {
        return sample;
    }

    public void setSample(Sample sample) {
        this.sample = sample;
    }
}
