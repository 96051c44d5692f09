package blanco.wsdl.concretesax;

import java.io.OutputStream;
import java.io.Writer;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * This class sends XML message for BlancoWsdlXml2Wsdl.
 */
public class BlancoWsdlXml2WsdlOutputSerializer {
    /** Handler used for SAX process. */
    private TransformerHandler fSaxHandler;

    /**
     * Start SAX process.
     * 
     * @param outStream OutputStream for sending messages.
     * @throws TransformerConfigurationException Exception thrown when problem occured.
     */
    public BlancoWsdlXml2WsdlOutputSerializer(OutputStream outStream)
            throws TransformerConfigurationException {
        // Each serializer gets its own factory and handler. One instance holds the state of a
        // single document, so its calls must come in document order from one thread.
        // The cast assumes the platform factory supports SAX; if it does not, this throws
        // ClassCastException rather than the declared TransformerConfigurationException.
        SAXTransformerFactory saxTf = (SAXTransformerFactory) TransformerFactory.newInstance();
        // With no stylesheet this is an identity handler: every event below is copied to the
        // result unchanged, so the output is only as well formed as the sequence of calls.
        fSaxHandler = saxTf.newTransformerHandler();
        // The result must be set before the first event is sent. The stream is never closed by
        // this class, so the caller keeps ownership of it and closes it after endDocument.
        fSaxHandler.setResult(new StreamResult(outStream));
    }

    /**
     * Start SAX process.
     * 
     * @param writer Writer for sending messages.
     * @throws TransformerConfigurationException Exception thrown when problem occured.
     */
    public BlancoWsdlXml2WsdlOutputSerializer(Writer writer)
            throws TransformerConfigurationException {
        SAXTransformerFactory saxTf = (SAXTransformerFactory) TransformerFactory.newInstance();
        fSaxHandler = saxTf.newTransformerHandler();
        // With a Writer the characters go straight to it, and its own encoding decides the bytes.
        // The OutputStream constructor instead leaves byte encoding to the transformer's output
        // settings.
        fSaxHandler.setResult(new StreamResult(writer));
    }

    /**
     * Get SAX tranformer handler.
     * 
     * @return TransformerHandler.
     */
    public TransformerHandler getTransformerHandler() {
        // Events sent directly to this handler go to the same output as the methods below. They
        // must fit into the same nesting order.
        return fSaxHandler;
    }

    /**
     * Receive notification of the beginning of a document.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startDocument() throws SAXException {
        // Must be the first event after any setDocumentLocator call. Every start element call must
        // come after it.
        fSaxHandler.startDocument();
    }

    /**
     * Receive notification of the end of a document.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endDocument() throws SAXException {
        // Every element opened must be closed before this. The output is complete only after this
        // call.
        fSaxHandler.endDocument();
    }

    /**
     * Begin the scope of a prefix-URI Namespace mapping.
     * 
     * @param prefix The Namespace prefix being declared.
     * @param uri The Namespace URI the prefix is mapped to.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startPrefixMapping(String prefix, String uri)
            throws SAXException {
        // A mapping applies to the next startElement call, so it must be sent before that element.
        // The matching endPrefixMapping goes after the element's end call.
        fSaxHandler.startPrefixMapping(prefix, uri);
    }

    /**
     * End the scope of a prefix-URI Namespace mapping.
     * 
     * @param prefix The Namespace prefix being declared.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endPrefixMapping(String prefix) throws SAXException {
        fSaxHandler.endPrefixMapping(prefix);
    }

    /**
     * Receive an object for locating the origin of SAX document events.
     * 
     * @param locator Locator which locates the origin of SAX document events.
     */
    public void setDocumentLocator(Locator locator) {
        // By SAX convention this is sent before startDocument, if at all.
        fSaxHandler.setDocumentLocator(locator);
    }

    /**
     * Receive notification of a processing instruction.
     * 
     * @param target Processing instruction target name.
     * @param data Data of the processing instruction.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void processingInstruction(String target, String data)
            throws SAXException {
        fSaxHandler.processingInstruction(target, data);
    }

    /**
     * Receive notification of a skipped entity.
     * 
     * @param name Name of the skipped entity.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void skippedEntity(String name) throws SAXException {
        fSaxHandler.skippedEntity(name);
    }

    /**
     * Receive notification of character data inside an element.
     * 
     * @param ch The characters.
     * @param start The start position in the character array.
     * @param length The number of characters to use from the character array.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void characters(final char[] ch, final int start, final int length)
            throws SAXException {
        // Only ch[start] to ch[start + length - 1] are written. For example, start 2 and length 3
        // write three characters beginning at index 2.
        fSaxHandler.characters(ch, start, length);
    }

    /**
     * Receive notification of character data inside an element.
     * 
     * @param data The CDATA string
     * @throws SAXException Exception thrown when problem occured.
     */
    public void characters(final String data)
            throws SAXException {
        // A null string fails here with NullPointerException. An empty string is passed on as a
        // zero-length run of characters.
        char[] ch = data.toCharArray();
        fSaxHandler.characters(ch, 0, ch.length);
    }

    /**
     * Receive notification of ignorable whitespace in element content.
     * 
     * @param ch The whitespace characters.
     * @param start The start position in the character array.
     * @param length The number of characters to use from the character array.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void ignorableWhitespace(char[] ch, int start, int length)
            throws SAXException {
        fSaxHandler.ignorableWhitespace(ch, start, length);
    }

    /**
     * Write out "startElement" for definitions element.
     * 
     * @param attrXmlnsTns definitions tns Attribute.
     * @param attrXmlnsWsdl definitions wsdl Attribute.
     * @param attrXmlnsXsd definitions xsd Attribute.
     * @param attrXmlnsHttp definitions http Attribute.
     * @param attrXmlnsSoap definitions soap Attribute.
     * @param attrXmlnsMime definitions mime Attribute.
     * @param attrXmlnsImpl definitions impl Attribute.
     * @param attrXmlnsJxb definitions jxb Attribute.
     * @param attrTargetNamespace definitions targetNamespace Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementWsdlDefinitions(String attrXmlnsTns,
            String attrXmlnsWsdl, String attrXmlnsXsd, String attrXmlnsHttp,
            String attrXmlnsSoap, String attrXmlnsMime, String attrXmlnsImpl,
            String attrXmlnsJxb, String attrTargetNamespace)
            throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        // Namespace declarations are passed as ordinary attributes, with an empty namespace URI,
        // local name equal to the prefix, and qualified name "xmlns:prefix". The identity handler
        // writes them as given. startPrefixMapping is not called here, so these attributes are the
        // only declarations this method produces for the prefixes.
        if (attrXmlnsTns != null) {
            attributes.addAttribute("", "tns", "xmlns:tns", "CDATA",
                    attrXmlnsTns);
        }
        if (attrXmlnsWsdl != null) {
            attributes.addAttribute("", "wsdl", "xmlns:wsdl", "CDATA",
                    attrXmlnsWsdl);
        }
        if (attrXmlnsXsd != null) {
            attributes.addAttribute("", "xsd", "xmlns:xsd", "CDATA",
                    attrXmlnsXsd);
        }
        if (attrXmlnsHttp != null) {
            attributes.addAttribute("", "http", "xmlns:http", "CDATA",
                    attrXmlnsHttp);
        }
        if (attrXmlnsSoap != null) {
            attributes.addAttribute("", "soap", "xmlns:soap", "CDATA",
                    attrXmlnsSoap);
        }
        if (attrXmlnsMime != null) {
            attributes.addAttribute("", "mime", "xmlns:mime", "CDATA",
                    attrXmlnsMime);
        }
        if (attrXmlnsImpl != null) {
            attributes.addAttribute("", "impl", "xmlns:impl", "CDATA",
                    attrXmlnsImpl);
        }
        if (attrXmlnsJxb != null) {
            attributes.addAttribute("", "jxb", "xmlns:jxb", "CDATA",
                    attrXmlnsJxb);
        }
        // A null argument leaves the attribute out entirely, but an empty string still writes it
        // with an empty value. Attributes appear in the order they are added here.
        if (attrTargetNamespace != null) {
            attributes.addAttribute("", "targetNamespace", "targetNamespace",
                    "CDATA", attrTargetNamespace);
        }
        // The qualified names written by this class use fixed prefixes: wsdl, xsd, soap and jxb.
        // Each prefix must be declared on this element through the matching argument, or through
        // startPrefixMapping before this call. Otherwise the output uses an undeclared prefix.
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/",
                "definitions", "wsdl:definitions", attributes);
    }

    /**
     * Write out "endElement" for definitions element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementWsdlDefinitions() throws SAXException {
        // The URI, local name and qualified name must match those in startElementWsdlDefinitions.
        // No check here pairs start and end calls, so the caller keeps them balanced and nested.
        fSaxHandler.endElement("http://schemas.xmlsoap.org/wsdl/",
                "definitions", "wsdl:definitions");
    }

    /**
     * Write out "startElement" for types element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementWsdlTypes() throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        // The handler is always given an attribute list, even an empty one, so types is written
        // with no attributes.
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/", "types",
                "wsdl:types", attributes);
    }

    /**
     * Write out "endElement" for types element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementWsdlTypes() throws SAXException {
        fSaxHandler.endElement("http://schemas.xmlsoap.org/wsdl/", "types",
                "wsdl:types");
    }

    /**
     * Write out "startElement" for schema element.
     * 
     * @param attrTargetNamespace schema targetNamespace Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementXsdSchema(String attrTargetNamespace)
            throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrTargetNamespace != null) {
            attributes.addAttribute("", "targetNamespace", "targetNamespace",
                    "CDATA", attrTargetNamespace);
        }
        // The targetNamespace attribute here is unprefixed and separate from the one on
        // definitions; each is written only when its own argument is non-null.
        fSaxHandler.startElement("http://www.w3.org/2001/XMLSchema", "schema",
                "xsd:schema", attributes);
    }

    /**
     * Write out "endElement" for schema element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementXsdSchema() throws SAXException {
        fSaxHandler.endElement("http://www.w3.org/2001/XMLSchema", "schema",
                "xsd:schema");
    }

    /**
     * Write out "startElement" for include element.
     * 
     * @param attrSchemaLocation include schemaLocation Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementXsdInclude(String attrSchemaLocation)
            throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrSchemaLocation != null) {
            attributes.addAttribute("", "schemaLocation", "schemaLocation",
                    "CDATA", attrSchemaLocation);
        }
        // The include element is opened and closed by separate calls. An include with no children
        // still needs endElementXsdInclude.
        fSaxHandler.startElement("http://www.w3.org/2001/XMLSchema", "include",
                "xsd:include", attributes);
    }

    /**
     * Write out "endElement" for include element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementXsdInclude() throws SAXException {
        fSaxHandler.endElement("http://www.w3.org/2001/XMLSchema", "include",
                "xsd:include");
    }

    /**
     * Write out "startElement" for element element.
     * 
     * @param attrName element name Attribute.
     * @param attrType element type Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementXsdElement(String attrName, String attrType)
            throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        // Each attribute is checked separately, so an element can be written with a name and no
        // type, the other way round, or with neither.
        if (attrName != null) {
            attributes.addAttribute("", "name", "name", "CDATA", attrName);
        }
        if (attrType != null) {
            attributes.addAttribute("", "type", "type", "CDATA", attrType);
        }
        fSaxHandler.startElement("http://www.w3.org/2001/XMLSchema", "element",
                "xsd:element", attributes);
    }

    /**
     * Write out "endElement" for element element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementXsdElement() throws SAXException {
        fSaxHandler.endElement("http://www.w3.org/2001/XMLSchema", "element",
                "xsd:element");
    }

    /**
     * Write out "startElement" for message element.
     * 
     * @param attrName message name Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementWsdlMessage(String attrName) throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrName != null) {
            attributes.addAttribute("", "name", "name", "CDATA", attrName);
        }
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/", "message",
                "wsdl:message", attributes);
    }

    /**
     * Write out "endElement" for message element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementWsdlMessage() throws SAXException {
        fSaxHandler.endElement("http://schemas.xmlsoap.org/wsdl/", "message",
                "wsdl:message");
    }

    /**
     * Write out "startElement" for part element.
     * 
     * @param attrName part name Attribute.
     * @param attrElement part element Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementWsdlPart(String attrName, String attrElement)
            throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrName != null) {
            attributes.addAttribute("", "name", "name", "CDATA", attrName);
        }
        // The element attribute value is written exactly as given. If it holds a prefixed name,
        // that prefix must be declared on an enclosing element.
        if (attrElement != null) {
            attributes.addAttribute("", "element", "element", "CDATA",
                    attrElement);
        }
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/", "part",
                "wsdl:part", attributes);
    }

    /**
     * Write out "endElement" for part element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementWsdlPart() throws SAXException {
        fSaxHandler.endElement("http://schemas.xmlsoap.org/wsdl/", "part",
                "wsdl:part");
    }

    /**
     * Write out "startElement" for portType element.
     * 
     * @param attrName portType name Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementWsdlPortType(String attrName) throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrName != null) {
            attributes.addAttribute("", "name", "name", "CDATA", attrName);
        }
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/", "portType",
                "wsdl:portType", attributes);
    }

    /**
     * Write out "endElement" for portType element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementWsdlPortType() throws SAXException {
        fSaxHandler.endElement("http://schemas.xmlsoap.org/wsdl/", "portType",
                "wsdl:portType");
    }

    /**
     * Write out "startElement" for operation element.
     * 
     * @param attrName operation name Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementWsdlOperation(String attrName)
            throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrName != null) {
            attributes.addAttribute("", "name", "name", "CDATA", attrName);
        }
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/", "operation",
                "wsdl:operation", attributes);
    }

    /**
     * Write out "endElement" for operation element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementWsdlOperation() throws SAXException {
        fSaxHandler
                .endElement("http://schemas.xmlsoap.org/wsdl/", "operation", "wsdl:operation");
    }

    /**
     * Write out "startElement" for input element.
     * 
     * @param attrMessage input message Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementWsdlInput(String attrMessage) throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrMessage != null) {
            // The message value is written as given. A prefixed name in it relies on a declaration
            // made on definitions or by startPrefixMapping.
            attributes.addAttribute("", "message", "message", "CDATA",
                    attrMessage);
        }
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/", "input",
                "wsdl:input", attributes);
    }

    /**
     * Write out "endElement" for input element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementWsdlInput() throws SAXException {
        fSaxHandler.endElement("http://schemas.xmlsoap.org/wsdl/", "input",
                "wsdl:input");
    }

    /**
     * Write out "startElement" for output element.
     * 
     * @param attrMessage output message Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementWsdlOutput(String attrMessage) throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrMessage != null) {
            attributes.addAttribute("", "message", "message", "CDATA",
                    attrMessage);
        }
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/", "output",
                "wsdl:output", attributes);
    }

    /**
     * Write out "endElement" for output element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementWsdlOutput() throws SAXException {
        fSaxHandler.endElement("http://schemas.xmlsoap.org/wsdl/", "output",
                "wsdl:output");
    }

    /**
     * Write out "startElement" for binding element.
     * 
     * @param attrName binding name Attribute.
     * @param attrType binding type Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementWsdlBinding(String attrName, String attrType)
            throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrName != null) {
            attributes.addAttribute("", "name", "name", "CDATA", attrName);
        }
        if (attrType != null) {
            // Like the message reference on input and output, the type value is written as given.
            // Any prefix it holds must already be declared.
            attributes.addAttribute("", "type", "type", "CDATA", attrType);
        }
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/", "binding",
                "wsdl:binding", attributes);
    }

    /**
     * Write out "endElement" for binding element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementWsdlBinding() throws SAXException {
        fSaxHandler.endElement("http://schemas.xmlsoap.org/wsdl/", "binding",
                "wsdl:binding");
    }

    /**
     * Write out "startElement" for binding element.
     * 
     * @param attrStyle binding style Attribute.
     * @param attrTransport binding transport Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementSoapBinding(String attrStyle, String attrTransport)
            throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrStyle != null) {
            attributes.addAttribute("", "style", "style", "CDATA", attrStyle);
        }
        if (attrTransport != null) {
            attributes.addAttribute("", "transport", "transport", "CDATA",
                    attrTransport);
        }
        // This element shares the local name "binding" with startElementWsdlBinding but is in the
        // SOAP binding namespace. A start from one method must be closed by the end method of the
        // same pair.
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/soap/",
                "binding", "soap:binding", attributes);
    }

    /**
     * Write out "endElement" for binding element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementSoapBinding() throws SAXException {
        fSaxHandler.endElement("http://schemas.xmlsoap.org/wsdl/soap/",
                "binding", "soap:binding");
    }

    /**
     * Write out "startElement" for operation element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementSoapOperation() throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        // This shares the local name "operation" with the WSDL operation element but is in the
        // SOAP namespace. It is always written with no attributes.
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/soap/",
                "operation", "soap:operation", attributes);
    }

    /**
     * Write out "endElement" for operation element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementSoapOperation() throws SAXException {
        fSaxHandler.endElement("http://schemas.xmlsoap.org/wsdl/soap/",
                "operation", "soap:operation");
    }

    /**
     * Write out "startElement" for body element.
     * 
     * @param attrUse body use Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementSoapBody(String attrUse) throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrUse != null) {
            // The body element carries only the use attribute, and only when it is non-null.
            attributes.addAttribute("", "use", "use", "CDATA", attrUse);
        }
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/soap/", "body",
                "soap:body", attributes);
    }

    /**
     * Write out "endElement" for body element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementSoapBody() throws SAXException {
        fSaxHandler.endElement("http://schemas.xmlsoap.org/wsdl/soap/", "body",
                "soap:body");
    }

    /**
     * Write out "startElement" for service element.
     * 
     * @param attrName service name Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementWsdlService(String attrName) throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrName != null) {
            attributes.addAttribute("", "name", "name", "CDATA", attrName);
        }
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/", "service",
                "wsdl:service", attributes);
    }

    /**
     * Write out "endElement" for service element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementWsdlService() throws SAXException {
        fSaxHandler.endElement("http://schemas.xmlsoap.org/wsdl/", "service",
                "wsdl:service");
    }

    /**
     * Write out "startElement" for annotation element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementXsdAnnotation() throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        // The annotation and appinfo elements are in the XML Schema namespace with the xsd prefix.
        // They are always written without attributes.
        fSaxHandler.startElement("http://www.w3.org/2001/XMLSchema",
                "annotation", "xsd:annotation", attributes);
    }

    /**
     * Write out "endElement" for annotation element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementXsdAnnotation() throws SAXException {
        fSaxHandler.endElement("http://www.w3.org/2001/XMLSchema",
                "annotation", "xsd:annotation");
    }

    /**
     * Write out "startElement" for appinfo element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementXsdAppinfo() throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        fSaxHandler.startElement("http://www.w3.org/2001/XMLSchema", "appinfo",
                "xsd:appinfo", attributes);
    }

    /**
     * Write out "endElement" for appinfo element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementXsdAppinfo() throws SAXException {
        fSaxHandler.endElement("http://www.w3.org/2001/XMLSchema", "appinfo",
                "xsd:appinfo");
    }

    /**
     * Write out "startElement" for schemaBindings element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementJxbSchemaBindings() throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        // The jxb prefix is fixed to this namespace URI. Its declaration comes from the jxb
        // argument of startElementWsdlDefinitions or from startPrefixMapping.
        fSaxHandler.startElement("http://java.sun.com/xml/ns/jaxb",
                "schemaBindings", "jxb:schemaBindings", attributes);
    }

    /**
     * Write out "endElement" for schemaBindings element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementJxbSchemaBindings() throws SAXException {
        fSaxHandler.endElement("http://java.sun.com/xml/ns/jaxb",
                "schemaBindings", "jxb:schemaBindings");
    }

    /**
     * Write out "startElement" for package element.
     * 
     * @param attrName package name Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementJxbPackage(String attrName) throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrName != null) {
            // The package name is written as given. Null leaves the attribute out.
            attributes.addAttribute("", "name", "name", "CDATA", attrName);
        }
        fSaxHandler.startElement("http://java.sun.com/xml/ns/jaxb", "package",
                "jxb:package", attributes);
    }

    /**
     * Write out "endElement" for package element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementJxbPackage() throws SAXException {
        fSaxHandler.endElement("http://java.sun.com/xml/ns/jaxb", "package",
                "jxb:package");
    }

    /**
     * Write out "startElement" for port element.
     * 
     * @param attrName port name Attribute.
     * @param attrBinding port binding Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementWsdlPort(String attrName, String attrBinding)
            throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrName != null) {
            attributes.addAttribute("", "name", "name", "CDATA", attrName);
        }
        if (attrBinding != null) {
            // The binding reference is written as given. A prefix in it must be declared on an
            // enclosing element.
            attributes.addAttribute("", "binding", "binding", "CDATA",
                    attrBinding);
        }
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/", "port",
                "wsdl:port", attributes);
    }

    /**
     * Write out "endElement" for port element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementWsdlPort() throws SAXException {
        fSaxHandler.endElement("http://schemas.xmlsoap.org/wsdl/", "port",
                "wsdl:port");
    }

    /**
     * Write out "startElement" for address element.
     * 
     * @param attrLocation address location Attribute.
     * @throws SAXException Exception thrown when problem occured.
     */
    public void startElementSoapAddress(String attrLocation)
            throws SAXException {
        final AttributesImpl attributes = new AttributesImpl();
        if (attrLocation != null) {
            // The location is written as given and is not checked here. Null leaves the attribute
            // out of the address element.
            attributes.addAttribute("", "location", "location", "CDATA",
                    attrLocation);
        }
        fSaxHandler.startElement("http://schemas.xmlsoap.org/wsdl/soap/",
                "address", "soap:address", attributes);
    }

    /**
     * Write out "endElement" for address element.
     * 
     * @throws SAXException Exception thrown when problem occured.
     */
    public void endElementSoapAddress() throws SAXException {
        fSaxHandler.endElement("http://schemas.xmlsoap.org/wsdl/soap/",
                "address", "soap:address");
    }

}
