package examples.jdbc.oracle.extensions;

/**
 * The AddressBO class holds an ADDRESS_OBJTYP value: street, city and state.
 */
public class AddressBO {

    private String street;
    private String city;
    private String state;

    /** Creates an address from a Struct's attributes in ADDRESS_OBJTYP's order: street, city, state. */
    public AddressBO(Object[] attrs) {
        street = (String) attrs[0];
        city = (String) attrs[1];
        state = (String) attrs[2];
    }

    /** Returns the street. */
    public String getStreet() { return street; }

    /** Returns the city. */
    public String getCity() { return city; }

    /** Returns the state. */
    public String getState() { return state; }
}
