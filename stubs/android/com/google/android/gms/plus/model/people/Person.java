// Stand-in for Google Play services (plus): Person, a signed-in Google user. No Google code; it holds the
// parts of the system property stub.google.account.
package com.google.android.gms.plus.model.people;

/**
 * Play services declares Person, Name and Image as interfaces with many more fields; here they are
 * plain classes.
 */
public class Person {
    private final String id;
    private final Name name;
    private final Image image;

    public Person(String id, String givenName, String familyName, String imageUrl) {
        this.id = id;
        this.name = new Name(givenName, familyName);
        this.image = new Image(imageUrl);
    }

    public String getId() {
        return id;
    }

    public Name getName() {
        return name;
    }

    public Image getImage() {
        return image;
    }

    public static class Name {
        private final String givenName;
        private final String familyName;

        Name(String givenName, String familyName) {
            this.givenName = givenName;
            this.familyName = familyName;
        }

        public String getGivenName() {
            return givenName;
        }

        public String getFamilyName() {
            return familyName;
        }
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
