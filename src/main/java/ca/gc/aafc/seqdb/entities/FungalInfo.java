package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Fungal details of a specimen; only its id is mapped so far.
 */
@Entity
@Table(name = "fungalinfos")
public class FungalInfo implements Serializable {

    private Integer fungalInfoId;

    public FungalInfo() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getFungalInfoId() {
        return fungalInfoId;
    }

    public void setFungalInfoId(Integer fungalInfoId) {
        this.fungalInfoId = fungalInfoId;
    }
}
