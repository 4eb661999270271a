/*
 * Name and type pair for a resource reference; the one-argument constructor sets the type to
 * "res".
 */
package eu.galrarix.tools.types;

public class ResDescriptor {
    @Override
    public String toString() {
        return "[ResDescriptor] name: " + name + " type: " + type;
    }

    public String name;
    public String type;

    public ResDescriptor(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public ResDescriptor(String name) {
        this.name = name;
        this.type = "res";
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }


}
