/*
 * Holds one record as thirty text fields, each reached through a plain getter and setter pair,
 * with no checks, conversion or logic between them. A record is built either all at once through
 * the positional constructor, or field by field after the empty constructor. Both paths store
 * values exactly as passed. The class shares no state beyond its own fields and needs no call
 * order, though a getter returns null for any field nobody has set.
 */
package ca.gc.aafc.seqdb.presentation;

/**
 * No equals or hashCode is declared, so Object identity decides both. Two instances holding the
 * same text in every field still compare unequal and land apart in sets and map keys.
 */
public class PDaom {


        private String daom;
        private String otherNumber;
        private String group;
        private String genus;
        private String species;
        private String authors;
        private String variety;
        private String state;
        private String anamorph;
        private String hostGenus;
        private String hostSpecies;
        private String hostETC;
        private String habitat;
        private String country;
        private String province;
        private String countyTWP;
        private String cityETC;
        /**
         * Altitude, latitude, longitude and date are held as text, not numbers or dates, so any
         * range or format check falls to the caller. Sorting them as Strings is lexical: "10"
         * sorts before "9" because '1' precedes '9'.
         */
        private String altitude;
        private String latitude;
        private String longitude;
        private String date;
        private String collector;
        private String det;
        private String initName;
        private String annotated;
        private String culture;
        private String typeSpec;
        private String notes;
        private String isolateNumber;
        private String from;

        /**
         * Leaves every field null, so callers fill the record through setters, and any getter
         * called before its setter returns null.
         */
        public PDaom() { }

        /**
         * Every argument is a positional String, so passing two values in swapped order still
         * compiles and silently stores each in the other's field. Callers must match this
         * parameter order exactly: for example, the 24th argument lands in initName and the 25th
         * in annotated.
         */
        public PDaom( String  daom , String  otherNumber , String  group , String  genus , String  species , String  authors , String  variety , String  state , String  anamorph , String  hostGenus , String  hostSpecies , String  hostETC ,String  habitat , String  country , String  province , String  countyTWP , String  cityETC , String altitude , String  latitude , String  longitude , String  date , String  collector , String  det , String  initName , String  annotated , String  culture , String  typeSpec , String  notes , String  isolateNumber , String  from  ) {
                // Each assignment copies only the reference, so the object shares the String
                // instances it is given. Because Strings are immutable, the caller cannot later
                // alter them through those references.
                this.daom = daom;
                this.otherNumber = otherNumber;
                this.group = group;
                this.genus = genus;
                this.species = species;
                this.authors = authors;
                this.variety = variety;
                this.state = state;
                this.anamorph = anamorph;
                this.hostGenus = hostGenus;
                this.hostSpecies = hostSpecies;
                this.hostETC = hostETC;
                this.habitat = habitat;
                this.country = country;
                this.province = province;
                this.countyTWP = countyTWP;
                this.cityETC = cityETC;
                this.altitude = altitude;
                this.latitude = latitude;
                this.longitude = longitude;
                this.date = date;
                this.collector = collector;
                this.det = det;
                this.initName = initName;
                // Assignment order has no effect here, since each field takes the parameter of the
                // same name. Culture is the 26th argument and annotated the 25th, even though
                // culture is assigned first.
                this.culture = culture;
                this.annotated = annotated;
                this.typeSpec = typeSpec;
                this.notes = notes;
                this.isolateNumber = isolateNumber;
                this.from = from;
        }

                /**
                 * Returns the stored reference, which stays null after the empty constructor until
                 * setDaom or the full constructor supplies a value.
                 */
                public String getDaom() {
                        return daom;
                    }

                    /**
                     * Stored as given, with no check for null, empty or duplicate values.
                     */
                    public void setDaom(String daom) {
                        this.daom = daom;
                    }

                public String getOtherNumber() {
                        // The this. prefix changes nothing here, because no local shares the name;
                        // it returns the same field a bare reference would.
                        return this.otherNumber;
                    }

                    public void setOtherNumber(String otherNumber) {
                        this.otherNumber = otherNumber;
                    }

                public String getGroup() {
                        return group;
                    }

                    public void setGroup(String group) {
                        this.group = group;
                    }

                public String getGenus() {
                        return genus;
                    }

                    public void setGenus(String genus) {
                        this.genus = genus;
                    }

                public String getSpecies() {
                return species;
                }

            /**
             * Like every setter in the class, it overwrites without comparing to the old value, so
             * passing null clears the field and the change is not recorded or reported anywhere.
             */
            public void setSpecies(String species) {
                this.species = species;
                }

            public String getAuthors() {
                return authors;
            }

            public void setAuthors(String authors) {
                this.authors = authors;
            }

            public String getVariety() {
                return variety;
            }

            public void setVariety(String variety) {
                this.variety = variety;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

                public String getAnamorph() {
                        return anamorph;
                    }

                    public void setAnamorph(String anamorph) {
                        this.anamorph = anamorph;
                    }

                public String getHostGenus() {
                        return hostGenus;
                    }

                    public void setHostGenus(String hostGenus) {
                        this.hostGenus = hostGenus;
                    }

                public String getHostSpecies() {
                    return hostSpecies;
                }

                public void setHostSpecies(String hostSpecies) {
                    this.hostSpecies = hostSpecies;
                }

                public String getHostETC() {
                    return hostETC;
                }

                public void setHostETC(String hostETC) {
                    this.hostETC = hostETC;
                }

            public String getHabitat() {
                return habitat;
            }

            public void setHabitat(String habitat) {
                this.habitat = habitat;
            }

            public String getCountry() {
            return country;
            }

            public void setCountry(String country) {
            this.country = country;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCountyTWP() {
                return countyTWP;
            }

            public void setCountyTWP(String countyTWP) {
                this.countyTWP = countyTWP;
            }

            public String getCityETC() {
                return cityETC;
            }

            public void setCityETC(String cityETC) {
                this.cityETC = cityETC;
            }

            public String getLatitude() {
                return latitude;
            }

            /**
             * Accepts any text, including an empty string or an out-of-range value such as "95",
             * since nothing here parses it or rejects it.
             */
            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getDate() {
                return date;
            }

            /**
             * The date is kept as free text with no format imposed, so the same day written in two
             * styles is stored as two different Strings and will not compare equal.
             */
            public void setDate(String date) {
                this.date = date;
            }

            public String getCollector() {
                return collector;
            }

            public void setCollector(String collector) {
                this.collector = collector;
            }

            public String getDet() {
                return det;
            }

            public void setDet(String det) {
                this.det = det;
            }

            public String getInitName() {
                return initName;
            }

            public void setInitName(String initName) {
                this.initName = initName;
            }

            public String getAnnotated() {
                return annotated;
            }

            public void setAnnotated(String annotated) {
                this.annotated = annotated;
            }

            public String getCulture() {
                return culture;
            }

            public void setCulture(String culture) {
                this.culture = culture;
            }

            public String getTypeSpec() {
                return typeSpec;
            }

            public void setTypeSpec(String typeSpec) {
                this.typeSpec = typeSpec;
            }

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            /**
             * Unlike most accessors, this pair sits apart from its field's neighbours but reads
             * and writes the same altitude field the constructor fills as its 18th argument.
             */
            public String getAltitude() {
                return altitude;
            }

            public void setAltitude(String altitude) {
                this.altitude = altitude;
            }

            /**
             * The value is a String rather than a number, so leading zeros survive: "007" stays
             * "007" instead of becoming 7, and "7" and "007" are different values.
             */
            public String getIsolateNumber() {
                return isolateNumber;
            }

            public void setIsolateNumber(String isolateNumber) {
                this.isolateNumber = isolateNumber;
            }

            /**
             * In Java, from is an ordinary identifier, not a reserved word, so it works as a
             * field, parameter and accessor name without escaping.
             */
            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }
    }
