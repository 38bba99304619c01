<%@ page contentType="image/png" trimDirectiveWhitespaces="true" import="java.awt.*,java.awt.image.BufferedImage,javax.imageio.ImageIO,com.gallavio.util.SessionUtil"%><%
	// 后台登录验证码：四位数字放在会话中（SessionUtil 读取），画成图片
	String code = String.valueOf(1000 + new java.util.Random().nextInt(9000));
	session.setAttribute(SessionUtil.ADMIN_LOGIN_CODE, code);
	BufferedImage image = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
	Graphics g = image.getGraphics();
	g.setColor(Color.WHITE);
	g.fillRect(0, 0, 60, 20);
	g.setColor(Color.BLACK);
	g.drawString(code, 12, 15);
	g.dispose();
	response.setHeader("Cache-Control", "no-cache");
	ImageIO.write(image, "png", response.getOutputStream());
%>
